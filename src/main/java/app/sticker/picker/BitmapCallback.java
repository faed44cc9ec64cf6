/*
 * Receives a decoded bitmap; StickerViewHolder calls it when a sticker is tapped.
 */
package app.sticker.picker;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
