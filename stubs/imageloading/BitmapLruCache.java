// Stand-in for the image loader's LRU memory cache.
package imageloading;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache {
    public final LruCache<String, CachedBitmap> cache;

    public BitmapLruCache(int maxBytes) {
        cache = new LruCache<String, CachedBitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, CachedBitmap value) {
                return value.size;
            }
        };
    }

    /**
     * Gives the CachedBitmap entry; Picasso's cache get gives the Bitmap.
     */
    public Object get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, new CachedBitmap(bitmap));
    }
}
