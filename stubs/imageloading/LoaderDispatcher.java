// Stand-in for Picasso's Dispatcher (decodes on the executor, caches, delivers on the main thread).
package imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import components.LoaderComponent;
import threading.MainThreadHandler;

public final class LoaderDispatcher {
    public final Context context;
    public final LoaderExecutorService service;
    public final MainThreadHandler mainThreadHandler;
    public final LoaderComponent downloader;
    public final LoaderComponent cache;
    public final LoaderStats stats;

    public LoaderDispatcher(Context context, LoaderExecutorService service, MainThreadHandler mainThreadHandler, LoaderComponent downloader, LoaderComponent cache, LoaderStats stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }

    /**
     * Picasso first posts the submit to its dispatcher thread; here the action goes straight to
     * the executor.
     */
    public void dispatchSubmit(LoadAction action) {
        service.submit(action);
    }

    // Worker thread.
    public void perform(final LoadAction action) {
        // Unlike Picasso's hunter, the memory cache is never read before decoding, so each action
        // decodes anew.
        if (action.cancelled) {
            return;
        }
        Bitmap bitmap = null;
        try {
            bitmap = decode(action.request);
        } catch (IOException | RuntimeException e) {
            Log.w("ImageLoader", "Failed to load " + action.request.uri, e);
        }
        if (bitmap != null) {
            ((BitmapLruCache) cache.delegate).put(action.key, bitmap);
        }
        final Bitmap result = bitmap;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                action.loader.complete(action, result);
            }
        });
    }

    public Bitmap decode(LoadRequest request) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (request.config != null) {
            options.inPreferredConfig = request.config;
        }
        if (request.hasSize()) {
            options.inJustDecodeBounds = true;
            InputStream bounds = downloader.open(request.uri);
            try {
                BitmapFactory.decodeStream(bounds, null, options);
            } finally {
                bounds.close();
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize(request, options.outWidth, options.outHeight);
        }
        Bitmap bitmap;
        InputStream stream = downloader.open(request.uri);
        try {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + request.uri);
        }
        if (request.centerInside && request.hasSize()) {
            int targetWidth = request.targetWidth > 0 ? request.targetWidth : request.targetHeight;
            int targetHeight = request.targetHeight > 0 ? request.targetHeight : request.targetWidth;
            float scale = Math.min(targetWidth / (float) bitmap.getWidth(), targetHeight / (float) bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    // Largest power of two that keeps the decoded image at least the requested size.
    public static int sampleSize(LoadRequest request, int width, int height) {
        // Picasso floors the ratio of image to target size, which may give any integer; this loop
        // only doubles, so a 1000 by 1000 image with a 300 by 300 target gives 2 here, not 3.
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        int targetWidth = request.targetWidth > 0 ? request.targetWidth : request.targetHeight;
        int targetHeight = request.targetHeight > 0 ? request.targetHeight : request.targetWidth;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }
}
