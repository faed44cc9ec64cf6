// Stand-in for CGE's ImageGLSurfaceView: no GL thread; queued work runs at once and the filtered bitmap is drawn fit-centre on the view itself.
package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import org.wysaid.nativePort.CGEImageHandler;

import render.Viewport;

/**
 * Uses the image handler's result bitmap as the picture: each filter or intensity change
 * reprocesses it and refreshes the copy that is drawn, and the view measures and draws it
 * fit-centre. Without an image it measures like a plain view.
 */
public class GLImageView extends GLSurfaceView {
    public CGEImageHandler imageHandler;
    private Bitmap displayBitmap;
    private int imageWidth;
    private int imageHeight;
    private SurfaceListener surfaceListener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GLImageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
        // The listener fires at once if the view is already attached, and again on every later
        // attach.
        if (listener != null && isAttachedToWindow()) {
            listener.onImageLoaded();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
        }
        imageHandler.initWithBitmap(bitmap);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        requestRender();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLayout();
        } else {
            post(this::requestLayout);
        }
    }

    public void setFilterWithConfig(String config) {
        if (imageHandler == null) {
            return;
        }
        imageHandler.setFilterWithConfig(config);
        imageHandler.processFilters();
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        if (imageHandler == null) {
            return;
        }
        imageHandler.setFilterIntensity(intensity);
        imageHandler.processFilters();
        requestRender();
    }

    // The part of the view the image is drawn in (fit-centre); the image size itself before layout.
    public Viewport getRenderViewport() {
        int width = getWidth();
        int height = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return new Viewport(0, 0, width, height);
        }
        if (width <= 0 || height <= 0) {
            return new Viewport(0, 0, imageWidth, imageHeight);
        }
        float scale = Math.min(width / (float) imageWidth, height / (float) imageHeight);
        int w = Math.round(imageWidth * scale);
        int h = Math.round(imageHeight * scale);
        return new Viewport((width - w) / 2, (height - h) / 2, w, h);
    }

    public void submit(Runnable runnable) {
        queueEvent(runnable);
    }

    @Override
    public void queueEvent(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void requestRender() {
        if (imageHandler != null) {
            displayBitmap = imageHandler.getResultBitmap();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = displayBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            Viewport viewport = getRenderViewport();
            // SurfaceView leaves its alpha to the surface; here the view itself is the surface.
            paint.setAlpha(Math.round(getAlpha() * 255));
            canvas.drawBitmap(bitmap, null, new Rect(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height), paint);
        }
    }

    // Without a fixed size on one side, the view takes the image's aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? imageWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? imageHeight : MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            height = Math.min(height, Math.round(width * imageHeight / (float) imageWidth));
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            width = Math.min(width, Math.round(height * imageWidth / (float) imageHeight));
        } else if (widthMode != MeasureSpec.EXACTLY) {
            float scale = Math.min(width / (float) imageWidth, height / (float) imageHeight);
            width = Math.round(imageWidth * scale);
            height = Math.round(imageHeight * scale);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceListener != null) {
            surfaceListener.onImageLoaded();
        }
    }

    /**
     * Does nothing, unlike GLSurfaceView, which pauses its render thread here.
     */
    @Override
    public void onPause() {
    }

    /**
     * Does nothing, unlike GLSurfaceView, which resumes its render thread here.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    /**
     * Signals completion at once, since no frame is drawn on another thread.
     */
    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }
}
