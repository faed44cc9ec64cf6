/*
 * Performs one step of the free drag warp. forwardDeform moves image content from the fragment's
 * last recorded touch point toward the fling point given at construction. It passes the viewport
 * width and height, radius 200 and strength 0.02, and does nothing while no deform filter exists.
 */
package app.beauty;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import render.Viewport;

public final class MoveDeformRunnable implements Runnable {
    public final float startX;
    public final float startY;
    public final Viewport viewport;
    public final float viewportHeight;
    public final WrapTouchListener wrapTouchListener;

    public MoveDeformRunnable(WrapTouchListener wrapTouchListener, float startX, float startY, Viewport viewport, float viewportHeight) {
        this.wrapTouchListener = wrapTouchListener;
        this.startX = startX;
        this.startY = startY;
        this.viewport = viewport;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public final void run() {
        PhotoEditorFragment photoEditorFragment = this.wrapTouchListener.fragment;
        // The previous point is read from the fragment when the runnable runs, not when it is
        // built; onFling stores the new point right after submitting.
        float lastX = photoEditorFragment.touchX;
        float lastY = photoEditorFragment.touchY;
        float viewportWidth = (float) this.viewport.width;
        CGEDeformFilterWrapper deformFilter = photoEditorFragment.deformFilter;
        if (deformFilter != null) {
            deformFilter.forwardDeform(lastX, lastY, this.startX, this.startY, viewportWidth, this.viewportHeight, 200.0f, 0.02f);
        }
    }
}
