package app.sticker.picker;

import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class TabPageChangeListener implements OnPageChangeListener {
    public final RecyclerTabLayout tabLayout;
    public int scrollState;


    public TabPageChangeListener(RecyclerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageSelected(int position) {
        // Selects only while the stored state is idle and the indicator sits at a different
        // position. Other movement goes through scrollToTab in onPageScrolled().
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && tabLayout.indicatorPosition != position) {
            tabLayout.selectTab(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int positionOffsetPixels) {
        tabLayout.scrollToTab(position, v, false);
    }
}
