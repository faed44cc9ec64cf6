/*
 * Shows a horizontal strip of tabs in a RecyclerView tied to a ViewPager. setUpWithAdapter
 * installs the layout manager and the scroll and page-change listeners. scrollToTab keeps the
 * chosen tab centred, follows a partial page offset, and updates the adapter's selectedPosition.
 * onDraw draws an underline that slides between the current tab and the next one in step with
 * indicatorOffset.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.R;

import app.sticker.picker.PagerTabAdapter;
import app.sticker.picker.TabLayoutManager;
import app.sticker.picker.TabPageChangeListener;
import app.sticker.picker.TabScrollSyncListener;

/**
 * A strip of tabs over a ViewPager: the selected tab is kept centred and underlined, and follows
 * the pager while it scrolls.
 */
public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    public int indicatorPosition;
    public float indicatorOffset;
    /**
     * A 2dp line, converted to pixels once in the constructor.
     */
    public int indicatorHeight;
    public final Paint indicatorPaint = new Paint();
    public ViewPager pager;
    public PagerTabAdapter adapter;
    public TabLayoutManager layoutManager;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(context.getResources().getColor(R.color.colorAccent));
    }

    public void setUpWithAdapter(PagerTabAdapter tabAdapter) {
        adapter = tabAdapter;
        pager = tabAdapter.pager;
        layoutManager = new TabLayoutManager(this);
        layoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(layoutManager);
        // Without an item animator, the full rebinds from notifyDataSetChanged show no change
        // animations.
        setItemAnimator(null);
        TabScrollSyncListener scrollListener = new TabScrollSyncListener();
        scrollListener.tabLayout = this;
        scrollListener.layoutManager = layoutManager;
        addOnScrollListener(scrollListener);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        setAdapter(tabAdapter);
        selectTab(pager.getCurrentItem());
    }

    public void selectTab(int position) {
        scrollToTab(position, 0f, false);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public void selectCenteredTab(int position) {
        // false switches the page without a smooth scroll animation.
        pager.setCurrentItem(position, false);
        selectTab(position);
    }

    // Scrolls so that the tab at position, moved on by offset (0..1) towards the next one, sits
    // in the middle, and moves the indicator and the selection there.
    public void scrollToTab(int position, float offset, boolean fitIndicator) {
        View selected = layoutManager.findViewByPosition(position);
        if (selected != null) {
            View next = layoutManager.findViewByPosition(position + 1);
            float start = getWidth() / 2f - selected.getWidth() / 2f;
            // Moves the centre part of the way towards the next tab's centre. For a 1000px strip,
            // a 200px tab, a 300px next tab and offset 0.4: start = 400, shift = 0.4 * 250 = 100,
            // so the tab's left edge lands at 300.
            float shift = next != null ? offset * (selected.getWidth() / 2f + next.getWidth() / 2f) : offset * selected.getWidth();
            layoutManager.scrollToPositionWithOffset(position, Math.round(start - shift));
        } else {
            // A tab that is not laid out cannot be measured, so it is only scrolled into view,
            // without centring or offset.
            scrollToPosition(position);
        }
        indicatorPosition = position;
        indicatorOffset = offset;
        // The tab past the middle of a scroll is the selected one.
        int current = offset > 0.5f ? position + 1 : position;
        if (adapter.selectedPosition != current) {
            adapter.selectedPosition = current;
            adapter.notifyDataSetChanged();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = layoutManager != null ? layoutManager.findViewByPosition(indicatorPosition) : null;
        if (selected == null) {
            return;
        }
        View next = layoutManager.findViewByPosition(indicatorPosition + 1);
        float left = selected.getLeft();
        float right = selected.getRight();
        if (next != null && indicatorOffset > 0) {
            // Each edge moves towards the next tab's edge. For tabs at 100..300 and 300..600 with
            // offset 0.5, the underline spans 200..450.
            left += indicatorOffset * (next.getLeft() - selected.getLeft());
            right += indicatorOffset * (next.getRight() - selected.getRight());
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
