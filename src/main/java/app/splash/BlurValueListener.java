package app.splash;

import android.graphics.Bitmap;

import com.lanvivan.aiphotogenerator.helputil.ElegantNumberButton;

import app.editor.BitmapHolderCallback;

/**
 * One class for three roles, picked by kind:
 * 0: the blur counter's listener on a SplashFragment, re-blurring with the new value;
 * 6: the ad request passed to the ad loader (no behaviour);
 * 12: receives the GL result bitmap and hands it to a BitmapHolderCallback.
 */
public final class BlurValueListener implements ElegantNumberButton.OnValueChangeListener {

    public final int kind;

    public final Object target;

    /**
     * No target, which fits kind 6, whose methods do nothing.
     */
    public BlurValueListener(int kind) {
        this(null, kind);
    }

    public BlurValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
        // Only kind 0 reacts to the counter. Its target must be a SplashFragment.
        if (kind == 0) {
            // Each value change starts a new BlurTask with the new value.
            new BlurTask((SplashFragment) target, newValue).execute(new Void[0]);
        }
    }

    /**
     * Only kind 12 forwards the bitmap, and its target must be a BitmapHolderCallback.
     */
    public void get(Bitmap bitmap) {
        if (kind == 12) {
            ((BitmapHolderCallback) target).setBitmap(bitmap);
        }
    }
}
