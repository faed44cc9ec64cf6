/*
 * Base for tab-strip adapters. It holds the ViewPager that clicks drive and the selectedPosition
 * that binding compares against, which starts at 0.
 */
package app.sticker.picker;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ViewPager pager;
    public int selectedPosition;

    public PagerTabAdapter(ViewPager pager) {
        this.pager = pager;
    }
}
