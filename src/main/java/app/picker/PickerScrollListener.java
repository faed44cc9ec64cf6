/*
 * One RecyclerView scroll listener whose behaviour depends on type. Type 0 treats target as a
 * PhotoPickerFragment: it pauses the fragment's Glide requests during fast scrolls and resumes
 * them when scrolling slows or stops. Any other type treats target as a ScrollState: it recomputes
 * whether each scrollbar is needed, where its thumb sits and which state it is in.
 * onScrollStateChanged acts only for type 0.
 */
package app.picker;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import recycler.ScrollState;

public final class PickerScrollListener extends OnScrollListener {

    public final int type;
    public final Object target;

    public PickerScrollListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        switch (type) {

            case 0:

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    PhotoPickerFragment fragment = (PhotoPickerFragment) target;

                    Activity parent = fragment.getActivity();

                    // Resume image loading once scrolling stops, unless the host is going away.
                    if (parent == null
                            || !parent.isDestroyed() && !parent.isFinishing()) {

                        fragment.glideManager.resumeRequests();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        switch (type) {

            case 0: {
                int speed = Math.abs(dy);

                PhotoPickerFragment fragment = (PhotoPickerFragment) target;

                // Pause image loading while scrolling fast.
                if (speed > fragment.hideThreshold) {

                    fragment.glideManager.pauseRequests();

                } else {

                    Activity parent = fragment.getActivity();

                    if (parent == null
                            || !parent.isDestroyed() && !parent.isFinishing()) {

                        fragment.glideManager.resumeRequests();
                    }
                }
                break;
            }
            default: {
                int horOffset = recyclerView.computeHorizontalScrollOffset();
                int verOffset = recyclerView.computeVerticalScrollOffset();

                ScrollState state = (ScrollState) target;
                int verticalRange = state.recyclerView.computeVerticalScrollRange();
                int height = state.recyclerViewHeight;
                int minRange = state.scrollbarMinimumRange;
                // A bar is needed only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange. For example, height 1000, range 4000 and minimum 48
                // mean a bar is needed.
                state.needVerticalScrollbar = verticalRange - height > 0 && height >= minRange;
                int horizontalRange = state.recyclerView.computeHorizontalScrollRange();
                int width = state.recyclerViewWidth;
                boolean needHorizontal;
                if (horizontalRange - width > 0 && width >= minRange) {
                    needHorizontal = true;
                } else {
                    needHorizontal = false;
                }
                state.needHorizontalScrollbar = needHorizontal;
                boolean needVertical = state.needVerticalScrollbar;
                if (!needVertical && !needHorizontal) {
                    // When neither bar is needed, setState(0) is called only if the state is not
                    // already 0.
                    if (state.state != 0) {
                        state.setState(0);
                    }
                } else {
                    // Recompute thumb position and size for each visible scrollbar.
                    if (needVertical) {
                        float h = height;
                        // The thumb centre maps the middle of the viewport into view pixels:
                        // height 1000, offset 600 and range 4000 give (500 + 600) × 1000 / 4000 =
                        // 275. Thumb size uses integer division: 1000 × 1000 / 4000 = 250, capped
                        // at the view height.
                        state.verticalThumbCenterY = (int) ((h / 2.0F + verOffset) * h / verticalRange);
                        state.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                    }
                    if (state.needHorizontalScrollbar) {
                        float w = width;
                        state.horizontalThumbCenterX = (int) ((w / 2.0F + horOffset) * w / horizontalRange);
                        state.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                    }
                    int current = state.state;
                    // Moves to state 1 only from state 0 or 1; any other state is left as it is.
                    if (current == 0 || current == 1) {
                        state.setState(1);
                    }
                }
                break;
            }
        }
    }
}
