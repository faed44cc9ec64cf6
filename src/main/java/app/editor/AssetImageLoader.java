/*
 * Supplies the CGE native library with bitmaps decoded from the activity's asset files, and
 * recycles each bitmap once the library reports it loaded.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public final class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {
  public final CollageMakerNav activity;

  public AssetImageLoader(CollageMakerNav activity) {
    this.activity = activity;
  }

  @Override
  public final Bitmap loadImage(String name, Object arg) {
    // Stays null if the asset can't be opened or read, so the caller gets null rather than an
    // exception.
    Bitmap bitmap = null;
    try {
      InputStream is = activity.getAssets().open(name);
      bitmap = BitmapFactory.decodeStream(is);
      is.close();
    } catch (IOException e) { }
    return bitmap;
  }

  @Override
  public final void loadImageOK(Bitmap bmp, Object arg) {
    // Recycling frees the pixels, so the bitmap can't be drawn or reused after this point.
    bmp.recycle();
  }
}
