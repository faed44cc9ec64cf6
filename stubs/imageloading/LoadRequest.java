// Stand-in for the image loader's immutable request.
package imageloading;

import android.graphics.Bitmap;
import android.net.Uri;

public final class LoadRequest {
    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerInside;
    public final Bitmap.Config config;
    public final int priority;
    public int id;
    public long started;

    public LoadRequest(Uri uri, int targetWidth, int targetHeight, boolean centerInside, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerInside = centerInside;
        this.config = config;
        this.priority = priority;
    }

    /**
     * Picasso appends the elapsed time to this id; the stub does not.
     */
    public String logId() {
        return "[R" + id + "]";
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    @Override
    public String toString() {
        return "Request{" + uri + " resize(" + targetWidth + "," + targetHeight + ")" + (centerInside ? " centerInside" : "") + (config != null ? " " + config : "") + "}";
    }
}
