/*
 * Linear layout manager for the tab strip, built from the tab layout's context without reversed
 * order.
 */
package app.sticker.picker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

/**
 * Layout manager whose canScrollHorizontally() answer comes from the tab layout's scrollEnabled flag.
 */
public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout) {
        super(tabLayout.getContext(), VERTICAL, false);
        this.tabLayout = tabLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag is read on every call, so a change to scrollEnabled applies the next time the
        // RecyclerView asks.
        return tabLayout.scrollEnabled;
    }
}
