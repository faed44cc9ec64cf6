// Stand-in for the image loader's request creator.
package imageloading;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoadRequestCreator {
    public static final AtomicInteger nextId = new AtomicInteger();

    public final ImageLoader loader;
    public final LoadRequestBuilder data;

    public LoadRequestCreator(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.data = new LoadRequestBuilder(uri);
    }
}
