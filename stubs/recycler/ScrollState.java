// Stand-in for RecyclerView's FastScroller state (package-private in recyclerview 1.1.0).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollState {

    public RecyclerView recyclerView;
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public int scrollbarMinimumRange;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;

    /**
     * Only stores the state and redraws, while FastScroller's setState also schedules hiding and
     * sets pressed thumb drawables.
     */
    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}
