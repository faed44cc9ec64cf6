package iconevents;

import android.view.MotionEvent;

import app.sticker.StickerView;

/**
 * Touch events of a sticker icon (delete, flip, zoom, align, edit), passed on by the StickerView
 * that owns the icon.
 */
public interface StickerIconEvent {
    /**
     * One gesture arrives as a down, any number of moves, then an up.
     */
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
