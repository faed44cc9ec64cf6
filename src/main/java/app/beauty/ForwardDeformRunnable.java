/*
 * Pushes or pulls the left and right edges of every sticker horizontally;
 * WrapTouchListener.onItemSelected submits it when defaultLevel is 9 (the hip tool). After
 * restoring the filter, it repeats a pair of forwardDeform calls for each step. The calls use the
 * sticker's mapped bounds, the row of its stored position, and the radius that
 * WrapTouchListener.onApply keeps in flags.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Iterator;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.sticker.IconSticker;
import app.sticker.Sticker;

public final class ForwardDeformRunnable implements Runnable {
    public final float px;
    public final float py;
    public final int degree;

    public final WrapTouchListener owner;

    public ForwardDeformRunnable(WrapTouchListener wrapTouchListener, int degree, float px, float py) {
        this.owner = wrapTouchListener;
        this.degree = degree;
        this.px = px;
        this.py = py;
    }

    @Override
    public final void run() {
        CGEDeformFilterWrapper deformFilter = this.owner.fragment.deformFilter;
        if (deformFilter != null) {
            deformFilter.restore();
            PhotoEditorFragment photoEditorFragment = this.owner.fragment;
            Iterator<Sticker> stickers = photoEditorFragment.photoEditor.getStickers().iterator();
            while (true) {
                if (stickers.hasNext()) {
                    IconSticker iconSticker = (IconSticker) stickers.next();
                    PointF pointF = iconSticker.position;
                    // localRect is the sticker's own size at the origin. Mapping it through the
                    // sticker matrix gives the sticker's on-screen bounds, including any move or
                    // scale.
                    RectF viewRect = new RectF();
                    RectF localRect = new RectF();
                    localRect.set(0.0f, 0.0f, (float) iconSticker.getWidth(), (float) iconSticker.getHeight());
                    iconSticker.matrix.mapRect(viewRect, localRect);
                    // The absolute degree sets the step count. For degree 2 and a right edge at
                    // 300, each of the two steps drags from 280 to 320 on the right and mirrors
                    // this on the left, which widens the area.
                    for (int i = 0; i < Math.abs(this.degree); i++) {
                        if (this.degree > 0) {
                            photoEditorFragment.deformFilter.forwardDeform(viewRect.right - 20.0f, pointF.y, 20.0f + viewRect.right, pointF.y, 20.0f, 20.0f, (float) iconSticker.flags, 0.01f);
                            photoEditorFragment.deformFilter.forwardDeform(viewRect.left + 20.0f, pointF.y, viewRect.left - 20.0f, pointF.y, 20.0f, 20.0f, (float) iconSticker.flags, 0.01f);
                        } else {
                            // A negative degree reverses both drags, from outside to inside, which
                            // narrows the area between the edges.
                            photoEditorFragment.deformFilter.forwardDeform(viewRect.right + 20.0f, pointF.y, viewRect.right - 20.0f, pointF.y, this.px, this.py, (float) iconSticker.flags, 0.01f);
                            photoEditorFragment.deformFilter.forwardDeform(viewRect.left - 20.0f, pointF.y, viewRect.left + 20.0f, pointF.y, this.px, this.py, (float) iconSticker.flags, 0.01f);
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }
}
