package app.sticker.picker;

import androidx.viewpager.widget.ViewPager;

import z1.u_2;

public abstract class PagerTabAdapter extends u_2 {
    public final ViewPager pager;
    /**
     * Index compared against each bound position to mark one tab or icon as selected.
     */
    public int selectedPosition;

    public PagerTabAdapter(ViewPager pager) {
        this.pager = pager;
    }
}
