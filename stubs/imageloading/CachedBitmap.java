// Stand-in for the image loader's cache entry.
package imageloading;

import android.graphics.Bitmap;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final int size;

    public CachedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.size = bitmap.getAllocationByteCount();
    }
}
