package app.tasks;

import android.content.Context;

import app.splash.SplashFragment;

/**
 * Delayed work of a fragment, picked by index. 12: shows the shape tip of the splash screen if it
 * was never dismissed and the fragment is still shown.
 */
public final class IndexedRunnable implements Runnable {

    public final Object target;

    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        // Any other index does nothing.
        if (index == 12) {
            SplashFragment fragment = (SplashFragment) target;
            Context context = fragment.getContext();
            // This runs after a delay, so by then the fragment may be detached or its view gone.
            if (!fragment.isAdded() || fragment.isRemoving() || context == null || fragment.splashView == null) {
                return;
            }
            // Splash and blur modes keep separate flags.
            String key = fragment.isSplashMode ? "first_shape_splash" : "first_shape_blur";
            // A key that was never written reads as true, so the tip shows until it is dismissed.
            if (context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean(key, true)) {
                fragment.showShapeHelpDialog();
            }
        }
    }
}
