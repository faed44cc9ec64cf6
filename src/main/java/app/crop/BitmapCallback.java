package app.crop;

import android.graphics.Bitmap;

/**
 * This interface is used in crop ({@link CropFragment})
 */
public interface BitmapCallback {
  /**
   * You must do processing loaded bitmap
   *
   * @param bitmap loaded bitmap
   */
  void onBitmapLoaded(Bitmap bitmap);
}
