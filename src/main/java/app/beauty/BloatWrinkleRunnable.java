/*
 * Applies the bloat or wrinkle deformation that WrapTouchListener.onItemSelected submits when
 * defaultLevel is 7. It restores the deform filter and then deforms around the stored position of
 * every sticker on the photo editor. The stickers are cast to IconSticker.
 */
package app.beauty;

import android.graphics.PointF;
import android.util.Log;

import java.util.Iterator;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.sticker.IconSticker;
import app.sticker.Sticker;

public final class BloatWrinkleRunnable implements Runnable {
    public final int degree;
    public final WrapTouchListener owner;
    public final float px;
    public final float py;

    public BloatWrinkleRunnable(WrapTouchListener wrapTouchListener, int degree, float px, float py) {
        this.owner = wrapTouchListener;
        this.degree = degree;
        this.px = px;
        this.py = py;
    }

    @Override
    public final void run() {
        PhotoEditorFragment photoEditorFragment = this.owner.fragment;
        CGEDeformFilterWrapper deformFilter = photoEditorFragment.deformFilter;
        if (deformFilter != null) {
            // Restore runs before the loop, so the steps below start from the restored filter
            // instead of adding to the previous run.
            deformFilter.restore();
            Iterator<Sticker> stickers = photoEditorFragment.photoEditor.getStickers().iterator();
            while (stickers.hasNext()) {
                Sticker next = stickers.next();
                PointF pointF = ((IconSticker) next).position;
                int currentDegree = this.degree;
                Log.i("CURRENT", "" + currentDegree);
                // The sign picks the direction and the magnitude sets the repeat count. Degree -3
                // gives three wrinkleDeform calls per sticker, and degree 0 leaves only the
                // restore. The radius is half the sticker width, and each step has strength 0.03.
                for (int step = 0; step < Math.abs(currentDegree); step++) {
                    if (currentDegree > 0) {
                        photoEditorFragment.deformFilter.bloatDeform(pointF.x, pointF.y, this.px, this.py, next.getWidth() / 2, 0.03f);
                    } else if (currentDegree < 0) {
                        photoEditorFragment.deformFilter.wrinkleDeform(pointF.x, pointF.y, this.px, this.py, next.getWidth() / 2, 0.03f);
                    }
                }
            }
        }
    }
}
