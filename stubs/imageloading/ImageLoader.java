// Stand-in for Picasso (the image loader singleton: cache lookup, submit, cancel).
package imageloading;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import components.LoaderComponent;
import threading.MainThreadHandler;

public final class ImageLoader {
    public static volatile ImageLoader singleton;
    public static final MainThreadHandler mainThreadHandler = new MainThreadHandler();

    public final Context context;
    public final LoaderDispatcher dispatcher;
    public final LoaderComponent cache;
    public final LoaderStats stats;
    public boolean loggingEnabled;
    // Pending action of each target; touched on the main thread only.
    public final Map<Object, LoadAction> targetToAction = new HashMap<>();

    public ImageLoader(Context context, LoaderDispatcher dispatcher, LoaderComponent cache, LoaderStats stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    /**
     * Only the cancelled flag is set here; Picasso's cancelExistingRequest also tells the
     * dispatcher to cancel the action.
     */
    public void cancelRequest(Object target) {
        LoadAction action = targetToAction.remove(target);
        if (action != null) {
            action.cancelled = true;
        }
    }

    public void submit(LoadAction action) {
        cancelRequest(action.target);
        targetToAction.put(action.target, action);
        dispatcher.dispatchSubmit(action);
    }

    // Main thread: hands the bitmap to the target unless the action was cancelled meanwhile.
    public void complete(LoadAction action, Bitmap bitmap) {
        if (action.cancelled) {
            return;
        }
        if (targetToAction.get(action.target) == action) {
            targetToAction.remove(action.target);
        }
        if (bitmap != null) {
            if (loggingEnabled) {
                LoaderUtils.log("Main", "completed", action.request.logId(), action.key);
            }
            action.target.addBitmap(bitmap);
        } else if (loggingEnabled) {
            LoaderUtils.log("Main", "errored", action.request.logId(), action.request.toString());
        }
    }
}
