// Stand-in for the image loader's statistics (cache hits and misses).
package imageloading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import components.LoaderComponent;

public final class LoaderStats {
    public final LoaderComponent cache;
    public final Handler handler;
    public int cacheHits;
    public int cacheMisses;

    public LoaderStats(LoaderComponent cache) {
        this.cache = cache;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    cacheHits++;
                } else if (msg.what == 1) {
                    cacheMisses++;
                }
            }
        };
    }
}
