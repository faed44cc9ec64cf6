/*
 * Receives a bitmap, possibly from another thread, and stores it in slot 0 of an array that the
 * creating task polls.
 */
package app.editor;

import android.graphics.Bitmap;

public final class BitmapHolderCallback {

    public final Bitmap[] bitmaps;
    public final int index;

    public BitmapHolderCallback(Bitmap[] bitmaps, int index) {
        this.index = index;
        this.bitmaps = bitmaps;
    }

    /**
     * Every index value, including the 2 passed by BitmapLoadTask, writes slot 0, so pollers only
     * ever need to check bitmaps[0].
     */
    public final void setBitmap(Bitmap bitmap) {
        switch (this.index) {
            default:
                this.bitmaps[0] = bitmap;
                break;
            case 1:
                this.bitmaps[0] = bitmap;
                break;
            case 0:
                this.bitmaps[0] = bitmap;
        }
    }
}
