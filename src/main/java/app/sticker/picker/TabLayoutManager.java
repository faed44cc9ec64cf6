package app.sticker.picker;

import z1.LinearLayoutManager;

import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

/**
 * Layout manager whose d() answer comes from the tab layout's scrollEnabled flag.
 */
public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout) {
        super(1);
        this.tabLayout = tabLayout;
    }

    /**
     * Reads scrollEnabled on every call, not a copy made at construction.
     */
    @Override
    public boolean d() {
        return tabLayout.scrollEnabled;
    }
}
