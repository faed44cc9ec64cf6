package com.lanvivan.aiphotogenerator.function.featuresfoto.splash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.sticker.MaskShadowPair;
import app.sticker.Sticker;

/**
 * The splash shape: its mask cuts the overlay away (DST_OUT), then its shadow/frame is drawn on
 * top, both through the sticker matrix.
 */
public class SplashSticker extends Sticker {

    public Bitmap mask;

    public Bitmap shadow;

    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SplashSticker(MaskShadowPair pair) {
        this.mask = pair.mask;
        this.shadow = pair.shadow;
        this.visible = true;
        // DST_OUT removes the destination where the mask is opaque, so the mask punches holes in
        // the overlay.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn without a mask, which includes after release.
        if (mask == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // The mask's pixel size is the sticker's size; the shadow is stretched onto the same
        // bounds.
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mask, null, bounds, erasePaint);
        if (shadow != null) {
            canvas.drawBitmap(shadow, null, bounds, shadowPaint);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Size is 0 once released; SplashView.placeSticker skips zero sizes.
        return mask != null ? mask.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return mask != null ? mask.getHeight() : 0;
    }

    /**
     * Drops the bitmaps; they belong to the shape list, which may still show them.
     */
    @Override
    public void release() {
        mask = null;
        shadow = null;
    }
}
