// Stand-in for the image loader's statistics (cache hits and misses).
package imageloading;

import android.os.Handler;
import android.os.Looper;

import components.LoaderComponent;

public final class LoaderStats {
    public final LoaderComponent cache;
    public final Handler handler;

    public LoaderStats(LoaderComponent cache) {
        this.cache = cache;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
