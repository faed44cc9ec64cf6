package com.lanvivan.aiphotogenerator.helputil.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.sticker.StickerView;
import glview.GLImageView;
import app.drawing.DrawingView;

/**
 * The photo being edited: the original photo, the filtered GL view over it (hiding the GL view
 * shows the original), the brush layer, and the stickers drawn on top.
 */
public class PhotoEditorView extends StickerView {

    public ImageView sourceView;
    public GLImageView glSurfaceView;
    public DrawingView brushDrawingView;
    public Bitmap currentBitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceView = new ImageView(context);
        sourceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sourceView.setAdjustViewBounds(true);
        glSurfaceView = new GLImageView(context);
        brushDrawingView = new DrawingView(context);
        // The order of addView is the stacking order: original at the bottom, GL view above it,
        // brush layer on top. Hiding the GL view uncovers the original.
        addView(sourceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(glSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(brushDrawingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GLImageView getGLSurfaceView() {
        return glSurfaceView;
    }

    /**
     * Makes the bitmap the photo being edited, in both the original view and the GL view.
     */
    public void setImageSource(Bitmap bitmap) {
        // All three hold the same bitmap, so the original and the filtered view show the same
        // photo.
        currentBitmap = bitmap;
        sourceView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * The config string goes to the GL view unchanged.
     */
    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /**
     * While brushing, strokes reach the brush layer even over a sticker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (brushDrawingView.drawingEnabled) {
            // Returning false leaves the gesture to the children, so the brush layer gets it.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
