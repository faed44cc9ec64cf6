/*
 * Draws a drawable at its intrinsic size through the sticker's matrix and alpha. Once release
 * drops the drawable, the sticker draws nothing and reports a size of zero.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable (a picked sticker image, or a body-reshape marker of the given
 * icon type).
 */
public class IconSticker extends Sticker {
    public final Context context;
    public final int iconType;
    public Drawable drawable;
    public int flags;
    public PointF position = new PointF();

    public IconSticker(Context context, int iconType, Drawable drawable) {
        this.context = context;
        this.iconType = iconType;
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // A released or absent drawable gives a 0 x 0 sticker that is skipped.
        if (drawable == null) {
            return;
        }
        // Saving and restoring keeps this matrix from applying to anything drawn after it on the
        // same canvas.
        canvas.save();
        canvas.concat(matrix);
        // Bounds start at the origin because the matrix alone places, scales and rotates the
        // drawable.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        drawable = null;
    }
}
