/*
 * Supplies bitmaps to the native filter library from the app's assets: loadImage decodes the named
 * asset file and returns null if it can't be opened or read, and try-with-resources closes the
 * stream in either case.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public final class EditorAssetImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final EditImageNav nav;

    public EditorAssetImageLoader(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback
    public final Bitmap loadImage(String name, Object arg) {
        try (InputStream in = this.nav.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override // org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback
    public final void loadImageOK(Bitmap bitmap, Object arg) {
        // Recycles the bitmap passed in, so nothing may use it after this call returns.
        bitmap.recycle();
    }
}
