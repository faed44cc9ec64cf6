/*
 * Shows a desaturated or blurred copy of the photo as an overlay and cuts holes in it so the
 * colour photo below shows through. In mode 0 a single shape sticker cuts the hole and follows
 * one-finger drags and two-finger pinch and rotate gestures through its matrix. In mode 1 finger
 * strokes drawn with a DST_OUT paint erase the overlay, and each finished stroke is pushed onto
 * paths and undoStack. All cutting happens on a separate layer during onDraw. The view measures
 * itself to the overlay's aspect ratio.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.splash;

import android.content.Context;
import android.graphics.Bitmap;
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
import app.sticker.MaskShadowPair;
import app.sticker.Sticker;

/**
 * The grey (or blurred) overlay over the colour photo. Mode 0: the shape sticker cuts the overlay
 * away and can be moved, zoomed and turned. Mode 1: brush strokes erase the overlay. The view takes
 * the overlay's aspect ratio, so view space maps straight onto the photo.
 */
public class SplashView extends View {

    /**
     * Drawn stretched over the whole view; nothing is drawn while it is null or recycled.
     */
    public Bitmap overlayBitmap;

    public Sticker sticker;

    /**
     * 0 means shape mode and any other value means brush mode, both for drawing and for touch
     * handling.
     */
    public int currentSplashMode;

    /**
     * The stroke in progress; it is replaced by a new Path after each finished or cancelled
     * stroke.
     */
    public Path path = new Path();

    public Paint paint = new Paint();

    /**
     * Diameter of the preview circle, drawn with radius brushSize / 2.
     */
    public float brushSize = 50.0f;

    public boolean showBrush;

    /**
     * Only this stack is drawn. Every finished stroke is pushed here and onto undoStack, and
     * redoStack is cleared.
     */
    public Stack<DrawingPath> paths = new Stack<>();

    public Stack<DrawingPath> undoStack = new Stack<>();

    public Stack<DrawingPath> redoStack = new Stack<>();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Whether the current sticker's matrix has been given its starting placement; placement needs
     * a laid-out view, so it may wait until onSizeChanged.
     */
    private boolean stickerPlaced;

    private boolean drawing;

    /**
     * lastX and lastY hold the previous single-finger position. The fields below hold the finger
     * distance, angle and midpoint from the previous two-finger event.
     */
    private float lastX;

    private float lastY;

    private float oldDistance;

    private float oldAngle;

    private float midX;

    private float midY;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // DST_OUT clears the destination wherever the stroke's alpha falls, which cuts through the
        // overlay.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(0x99FFFFFF);
    }

    public void setImageBitmap(Bitmap bitmap) {
        overlayBitmap = bitmap;
        // The measured size depends on the bitmap's aspect ratio, so a new bitmap needs a layout
        // pass.
        requestLayout();
        invalidate();
    }

    public void setMask(MaskShadowPair pair) {
        addSticker(pair);
    }

    /**
     * Replaces the current shape with a new one, centred in the view.
     */
    public void addSticker(MaskShadowPair pair) {
        sticker = new SplashSticker(pair);
        // Resetting the flag lets onSizeChanged place the new shape when the view has no size yet.
        stickerPlaced = false;
        placeSticker();
        invalidate();
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setCurrentSplashMode(int mode) {
        currentSplashMode = mode;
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

    private void placeSticker() {
        int width = getWidth();
        int height = getHeight();
        if (sticker == null || width == 0 || height == 0 || sticker.getWidth() == 0 || sticker.getHeight() == 0) {
            return;
        }
        // The shape's longer side becomes 60% of the view's shorter side. For a 1000x800 view and
        // a 500x400 mask, scale = 0.6 * 800 / 500 = 0.96, giving 480x384, which is translated by
        // (260, 208) to sit centred.
        float scale = 0.6f * Math.min(width, height) / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2, (height - sticker.getHeight() * scale) / 2);
        stickerPlaced = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (overlayBitmap == null || width == 0 || height == 0) {
            return;
        }
        // Fits the bitmap inside the measured box. A 2000x1000 overlay in 1080x1500 gives scale =
        // min(0.54, 1.5) = 0.54, so the view becomes 1080x540.
        float scale = Math.min(width / (float) overlayBitmap.getWidth(), height / (float) overlayBitmap.getHeight());
        setMeasuredDimension(Math.round(overlayBitmap.getWidth() * scale), Math.round(overlayBitmap.getHeight() * scale));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Placement happens only once per sticker, so a later resize does not undo the user's
        // moves.
        if (!stickerPlaced) {
            placeSticker();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (overlayBitmap == null || overlayBitmap.isRecycled()) {
            return;
        }
        // The erasing paints work on an own layer, so only the overlay is cut, not the photo below.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        // The view has the overlay's aspect ratio, so stretching to the full view does not distort
        // it.
        canvas.drawBitmap(overlayBitmap, null, new RectF(0, 0, width, height), bitmapPaint);
        if (currentSplashMode == 0) {
            if (sticker != null && sticker.visible) {
                sticker.draw(canvas);
            }
        } else {
            for (DrawingPath drawingPath : paths) {
                canvas.drawPath(drawingPath.path, drawingPath.paint);
            }
            if (drawing) {
                canvas.drawPath(path, paint);
            }
        }
        canvas.restoreToCount(layer);
        // The preview is drawn after the layer is restored, so it is not touched by the erasing
        // paints.
        if (showBrush) {
            canvas.drawCircle(width / 2.0f, height / 2.0f, brushSize / 2.0f, previewPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Stops a scrolling parent from taking over drags and pinches meant for the shape or
            // the brush.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (currentSplashMode == 0) {
            moveSticker(event);
        } else {
            drawStroke(event);
        }
        invalidate();
        // Always claiming the event keeps the whole gesture, including later pointers, coming to
        // this view.
        return true;
    }

    private void drawStroke(MotionEvent event) {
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
                    // The previous point is the control point and the midpoint is the end point,
                    // which smooths the line. A move from (0,0) to (10,0) ends the segment at
                    // (5,0).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // The smoothed path ends at the last midpoint, so this line carries it to
                    // where the finger lifted.
                    path.lineTo(x, y);
                    // The stroke keeps its own copy of the paint, so later size changes leave it as drawn.
                    DrawingPath stroke = new DrawingPath(path, new Paint(paint));
                    paths.push(stroke);
                    undoStack.push(stroke);
                    // A new stroke makes the strokes kept for redo invalid.
                    redoStack.clear();
                    // The pushed stroke keeps the old Path object, so new moves must not extend
                    // it.
                    path = new Path();
                    drawing = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                path = new Path();
                drawing = false;
                break;
            default:
                break;
        }
    }

    private void moveSticker(MotionEvent event) {
        if (sticker == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is taken only as the second finger lands; a third finger does not
                // reset it, and moves keep reading pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    oldDistance = distance(event);
                    oldAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    float newAngle = angle(event);
                    float newMidX = (event.getX(0) + event.getX(1)) / 2;
                    float newMidY = (event.getY(0) + event.getY(1)) / 2;
                    // Fingers at the same spot give zero distance, which would divide by zero.
                    if (oldDistance > 0) {
                        float scale = newDistance / oldDistance;
                        // Scale and rotation turn about the previous midpoint, then the shape
                        // follows the midpoint's movement. Fingers spreading from 200px to 300px
                        // apart give scale 1.5.
                        sticker.matrix.postScale(scale, scale, midX, midY);
                    }
                    sticker.matrix.postRotate(newAngle - oldAngle, midX, midY);
                    sticker.matrix.postTranslate(newMidX - midX, newMidY - midY);
                    oldDistance = newDistance;
                    oldAngle = newAngle;
                    midX = newMidX;
                    midY = newMidY;
                } else {
                    sticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Goes on dragging with the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        // atan2 returns -180..180 degrees, so crossing that edge gives a step of about 360
        // degrees. postRotate treats that the same as the small turn, so the shape does not spin.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
