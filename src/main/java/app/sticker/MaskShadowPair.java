package app.sticker;

import android.graphics.Bitmap;

/**
 * A splash/blur shape: the mask marks where the overlay is cut away, the shadow (or frame) is drawn
 * over it.
 */
public final class MaskShadowPair {

    public final Bitmap mask;

    public final Bitmap shadow;

    /**
     * Keeps both bitmap references as given.
     */
    public MaskShadowPair(Bitmap mask, Bitmap shadow) {
        this.mask = mask;
        this.shadow = shadow;
    }
}
