/*
 * Holds a StickerHelper as its executor. The shared mainThread instance is built with
 * StickerHelper(14) and the main looper.
 */
package app.task;

import android.os.Looper;

import app.sticker.StickerHelper;

public final class MainThreadExecutor {
    public static final MainThreadExecutor mainThread = new MainThreadExecutor(new StickerHelper(14), Looper.getMainLooper());
    public final StickerHelper executor;

    public MainThreadExecutor(StickerHelper executor, Looper looper) {
        this.executor = executor;
    }
}
