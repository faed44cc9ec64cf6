package app.drawing;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One magic brush: the stamps laid along a stroke in turn.
 */
public final class MagicBrush {
    /**
     * Stamps in the order they are laid along a stroke; row thumbnails show the first.
     */
    public final List<Bitmap> stamps;

    public MagicBrush(List<Bitmap> stamps) {
        this.stamps = stamps;
    }
}
