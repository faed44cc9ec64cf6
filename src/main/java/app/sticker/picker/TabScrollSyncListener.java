/*
 * Keeps the tab strip's selection in step with manual scrolling. onScrolled adds each horizontal
 * step to scrollX. When the list settles to idle, the sign of that total picks the scan direction
 * over the visible tabs. The chosen tab goes to selectCenteredTab, and scrollX is reset for the
 * next gesture. tabLayout and layoutManager must be assigned before any scroll event arrives.
 */
package app.sticker.picker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

public final class TabScrollSyncListener extends RecyclerView.OnScrollListener {
    public RecyclerTabLayout tabLayout;
    public LinearLayoutManager layoutManager;
    public int scrollX;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // once scrolling stops, pick the visible tab that reaches the middle in the scroll direction
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A positive total scans forward and picks the first tab whose right edge reaches the
            // centre. Example: width 1000 gives centre 500. A tab at left 300, width 150 ends at
            // 450 and is skipped; the next, at left 450, ends at 600 and is picked.
            if (scrollX > 0) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int center = tabLayout.getWidth() / 2;
                for (int position = layoutManager.findFirstVisibleItemPosition(); position <= lastVisibleItemPosition; position++) {
                    View view = layoutManager.findViewByPosition(position);
                    if (view.getLeft() + view.getWidth() >= center) {
                        tabLayout.selectCenteredTab(position);
                        break;
                    }
                }
            } else {
                // A zero or negative total scans backward and picks the last visible tab whose
                // left edge is at or before the centre.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int center = tabLayout.getWidth() / 2;
                for (int position = layoutManager.findLastVisibleItemPosition(); position >= firstVisibleItemPosition; position--) {
                    View view = layoutManager.findViewByPosition(position);
                    if (view.getLeft() <= center) {
                        tabLayout.selectCenteredTab(position);
                        break;
                    }
                }
            }

            scrollX = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollX += dx;
    }
}
