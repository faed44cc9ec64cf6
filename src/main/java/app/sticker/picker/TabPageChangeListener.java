package app.sticker.picker;

import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

import l2.g_2;

public final class TabPageChangeListener implements g_2 {
    public final RecyclerTabLayout tabLayout;
    public int scrollState;


    public TabPageChangeListener(RecyclerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void a(int state) {
        scrollState = state;
    }

    @Override
    public void b(int position) {
        // Selects only while the stored state is idle and the indicator sits at a different
        // position. Other movement goes through scrollToTab in c().
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && tabLayout.indicatorPosition != position) {
            tabLayout.selectTab(position);
        }
    }

    @Override
    public void c(int position, float v) {
        tabLayout.scrollToTab(position, v, false);
    }
}
