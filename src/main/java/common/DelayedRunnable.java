package common;

import android.graphics.PointF;

import java.util.Iterator;

import app.beauty.PhotoEditorFragment;
import app.beauty.WrapToolClickListener;
import app.beauty.WrapTouchListener;
import app.editor.BitmapLoadTask;
import app.sticker.IconSticker;
import app.sticker.Sticker;
import render.Viewport;

/**
 * GL work of the body tool, picked by kind:
 * 22 (WrapToolClickListener): resets the waist deform;
 * 23 (WrapTouchListener): lifts or lowers the chin around the face marker by the seek-bar degree;
 * 24 (BitmapLoadTask): after a new source image, binds the deform filter to it again, undeformed.
 */
public final class DelayedRunnable implements Runnable {

    /**
     * Its type must match kind: 22 needs WrapToolClickListener, 23 WrapTouchListener, 24
     * BitmapLoadTask. Any other type throws ClassCastException.
     */
    public final Object target;

    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                PhotoEditorFragment fragment = ((WrapToolClickListener) target).fragment;
                // No deform filter means nothing to reset.
                if (fragment.deformFilter != null) {
                    fragment.deformFilter.restore();
                }
                break;
            }
            case 23: {
                PhotoEditorFragment fragment = ((WrapTouchListener) target).fragment;
                if (fragment.deformFilter == null) {
                    break;
                }
                // Restoring first makes each run start from the undeformed image, so moving the
                // seek bar replaces the chin change instead of adding to it.
                fragment.deformFilter.restore();
                Viewport viewport = fragment.glSurfaceView.getRenderViewport();
                int degree = fragment.intensitySeekBar.currentDegrees;
                Iterator<Sticker> stickers = fragment.photoEditor.getStickers().iterator();
                while (stickers.hasNext()) {
                    // Every sticker must be an IconSticker, or this cast throws.
                    IconSticker sticker = (IconSticker) stickers.next();
                    PointF point = sticker.position;
                    if (point == null) {
                        continue;
                    }
                    // Each step moves the chin 20 px up (positive degree) or down (negative).
                    float toY = degree > 0 ? point.y - 20.0f : point.y + 20.0f;
                    // Degree 0 gives no steps and leaves the image restored. Degree -3 runs three
                    // steps, each pulling from point.y toward point.y + 20.
                    for (int step = 0; step < Math.abs(degree); step++) {
                        fragment.deformFilter.forwardDeform(point.x, point.y, point.x, toY, viewport.width, viewport.height, sticker.flags, 0.01f);
                    }
                }
                break;
            }
            case 24: {
                PhotoEditorFragment fragment = (PhotoEditorFragment) ((BitmapLoadTask) target).target;
                if (fragment.deformFilter != null && fragment.glSurfaceView.getImageHandler() != null) {
                    fragment.deformFilter.restore();
                    // The filter is bound again only after restore, so the new image starts
                    // undeformed.
                    fragment.glSurfaceView.getImageHandler().setFilterWithAddres(fragment.deformFilter.getNativeAddress());
                }
                break;
            }
            default:
                break;
        }
    }
}
