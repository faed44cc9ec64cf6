/*
 * Draws the photo and the erase strokes together in one offscreen layer, so the DST_OUT strokes
 * cut holes in the photo alone. Touch events build the current stroke in path; when the finger
 * lifts, the stroke is pushed onto paths with its paint. onDraw replays each stored stroke from
 * the oldest, then the unfinished one. The brush preview circle is drawn after the layer is
 * restored, so the strokes cannot erase it.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import app.drawing.DrawingPath;

/**
 * The photo drawn over the mosaic layer; brush strokes erase the photo, so the mosaic below shows
 * where the user brushes. The view takes the photo's aspect ratio, so view space maps straight
 * onto the photo.
 */
public class MosaicView extends View {

    public Bitmap bitmap;

    public Path path = new Path();

    public boolean showBrush;

    public Paint erasePaint = new Paint();

    public Paint drawPaint = new Paint();

    public float brushSize = 50.0f;

    /**
     * Finished strokes in drawing order; Stack iterates from the oldest, and popping one removes
     * the newest stroke at the next redraw.
     */
    public Stack<DrawingPath> paths = new Stack<>();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * True from a down event until up or cancel; move and up events without it are ignored.
     */
    private boolean drawing;

    /**
     * The last touch point, used as the control point of the next curve segment.
     */
    private float lastX;

    private float lastY;

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(brushSize);
        // The blur feathers the stroke edges, so the layer below shows through with a soft border.
        erasePaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setStyle(Paint.Style.STROKE);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(0x99FFFFFF);
        // Software layer, so the DST_OUT strokes and the blur mask filter are drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /**
     * Shows the brush size as a circle in the middle of the view while the size bar moves.
     */
    public void setBrushBitmapSize(int size) {
        brushSize = size;
        showBrush = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Without a bitmap, or with a zero size, the parent's measurement stands.
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        // Fits the photo inside the offered space and keeps its aspect ratio. Example: 1080 x 1500
        // offered for a 2000 x 1000 photo gives scale min(0.54, 1.5) = 0.54 and a 1080 x 540 view.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        setMeasuredDimension(Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A recycled bitmap cannot be drawn, so the frame is left empty.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        // The photo is stretched to the view's size, which onMeasure has already matched to its
        // aspect ratio, so it is not distorted.
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), bitmapPaint);
        for (DrawingPath drawingPath : paths) {
            canvas.drawPath(drawingPath.path, drawingPath.paint);
        }
        if (drawing) {
            canvas.drawPath(path, erasePaint);
        }
        canvas.restoreToCount(layer);
        if (showBrush) {
            canvas.drawCircle(width / 2.0f, height / 2.0f, brushSize / 2.0f, previewPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps the parent from taking over the gesture, for example a scrolling container
            // stealing a drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // Midpoint smoothing: the last point becomes the control point and the curve
                    // ends halfway to the new one, so going from (10, 10) to (20, 30) the segment
                    // ends at (15, 20).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // Finishes the stroke at the lift point, because the curves only reach
                    // midpoints.
                    path.lineTo(x, y);
                    // The stroke keeps its own copy of the paint, so later size changes leave it as drawn.
                    paths.push(new DrawingPath(path, new Paint(erasePaint)));
                    path = new Path();
                    drawing = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops its stroke without storing it.
                path = new Path();
                drawing = false;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
