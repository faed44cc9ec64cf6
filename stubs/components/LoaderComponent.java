// Stand-in for the image loader's memory cache (kind 8) and downloader (kind 9) components.
package components;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import imageloading.BitmapLruCache;

/**
 * Holds a heap-sized bitmap cache for kind 8, else the resolver; open throws IOException on a null
 * stream.
 */
public final class LoaderComponent {
    public final Context context;
    public final int kind;
    public final Object delegate;

    public LoaderComponent(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        if (kind == 8) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am != null ? am.getMemoryClass() : 64;
            // About 1/7 of the app's heap, in bytes.
            delegate = new BitmapLruCache((int) (1024L * 1024L * memoryClass / 7));
        } else {
            delegate = context.getContentResolver();
        }
    }

    public InputStream open(Uri uri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("No stream for " + uri);
        }
        return stream;
    }
}
