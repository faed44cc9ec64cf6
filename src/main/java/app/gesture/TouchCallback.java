/*
 * Callback for touch down, move and up on a StickerView, each given the view and its MotionEvent.
 */
package app.gesture;

import android.view.MotionEvent;

import app.sticker.StickerView;

public interface TouchCallback {
    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
