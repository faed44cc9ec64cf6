// Stand-in for the image loader's request data (what to load and how).
package imageloading;

import android.graphics.Bitmap;
import android.net.Uri;

public final class LoadRequestBuilder {
    public Uri uri;
    public int resourceId;
    public int targetWidth;
    public int targetHeight;
    public int priority;
    public boolean centerInside;
    public Bitmap.Config config;

    public LoadRequestBuilder(Uri uri) {
        this.uri = uri;
    }
}
