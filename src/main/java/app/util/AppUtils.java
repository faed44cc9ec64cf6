package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

/**
 * Small shared helpers: dp to px, EXIF rotation of bitmaps, null checks and the shared ad dialog.
 */
public final class AppUtils {
    /**
     * The one dialog shown while an ad loads; whoever shows it dismisses it.
     */
    public static Dialog sharedDialog;

    private AppUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Turns a bitmap by its EXIF orientation (1..8); 1 and unknown values return the same bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A vertical flip is done as a 180° turn followed by a horizontal mirror.
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is done as a 90° turn followed by a horizontal mirror; transverse does
                // the same with -90°.
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        // Filtering smooths the turned pixels. The input bitmap is not recycled here, so the
        // caller handles both bitmaps.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Object checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        // Returns the argument, so the check can wrap an expression.
        return object;
    }

    public static void prepare() {
    }
}
