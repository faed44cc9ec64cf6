// Stand-in for the image loader's utilities (shared key builder, logging).
package imageloading;

import android.util.Log;

public final class LoaderUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();

    public static void log(String owner, String verb, String logId, String extras) {
        Log.d("ImageLoader", owner + " " + verb + " " + logId + " " + extras);
    }
}
