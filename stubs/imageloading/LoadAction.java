// Stand-in for the image loader's pending action (one request for one target).
package imageloading;

import app.editor.CollageBitmapLoader;

public final class LoadAction implements Runnable {
    public final ImageLoader loader;
    public final CollageBitmapLoader target;
    public final LoadRequest request;
    public final String key;
    public volatile boolean cancelled;

    public LoadAction(ImageLoader loader, CollageBitmapLoader target, LoadRequest request, String key) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.key = key;
    }

    @Override
    public void run() {
        // Picasso runs a BitmapHunter instead; here the action performs itself.
        loader.dispatcher.perform(this);
    }
}
