package app.drawing;

import android.graphics.Bitmap;

/**
 * A bitmap drawn into the rectangle left, top, right, bottom of the drawing view.
 */
public final class BitmapStroke {
    public final Bitmap bitmap;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The bitmap is scaled to fill this rect, and Rect treats right and bottom as exclusive.
     */
    public BitmapStroke(Bitmap bitmap, int left, int top, int right, int bottom) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
