package app.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap resizing and view capture.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Filtered (bilinear) scaling. The aspect ratio is not kept unless the caller passes
        // matching sizes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the view at its own size into a new bitmap.
     */
    public static Bitmap renderBitmap(View view) {
        // The view must already be laid out, because a bitmap with a zero width or height cannot
        // be created.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Whatever the view draws lands in the bitmap, including its background.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
