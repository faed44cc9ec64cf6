// Stand-in for SimpleCropView's CropImageView (a working crop view: fit-centre image, frame with handles, ratio modes, crop, rotate).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the bitmap fit-centre inside the padding, dims everything outside a crop frame kept in
 * bitmap pixels, and draws a handle at each corner. A touch within 24dp of a corner resizes the
 * frame, and a touch inside it moves the frame; both stay clamped to the bitmap. Setting an image,
 * rotating or changing the mode resets the frame, and getCroppedBitmap copies the frame's pixels.
 */
public class CropImageView extends ImageView {

    /**
     * Only FREE and CUSTOM exist here, while SimpleCropView's CropMode also has modes such as
     * SQUARE, FIT_IMAGE and CIRCLE.
     */
    public enum CropMode {
        FREE,
        CUSTOM
    }

    // Frame animation duration in ms; the frame here is set at once.
    public int animationDurationMillis = 100;

    public CropMode cropMode = CropMode.FREE;

    // Custom ratio (width, height) used in CUSTOM mode.
    public PointF customRatio = new PointF(1.0f, 1.0f);

    private Bitmap bitmap;

    // The crop frame in bitmap pixels.
    private final RectF frame = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dragMode;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dimPaint.setColor(0xAA000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(1.5f));
        handlePaint.setColor(0xFFFFFFFF);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        recalculateFrame(animationDurationMillis);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        recalculateFrame(animationDurationMillis);
    }

    // Recomputes the frame for the current mode: the whole image in FREE, the largest centred
    // rect of ratio customRatio in CUSTOM.
    public void recalculateFrame(int duration) {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        if (cropMode == CropMode.CUSTOM && customRatio != null && customRatio.x > 0 && customRatio.y > 0) {
            float ratio = customRatio.x / customRatio.y;
            float w = bw;
            float h = bw / ratio;
            if (h > bh) {
                h = bh;
                w = bh * ratio;
            }
            frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        } else {
            frame.set(0, 0, bw, bh);
        }
        invalidate();
    }

    // Rotates the source 90 degrees clockwise and resets the frame.
    public void rotateClockwise() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        frame.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float scale() {
        float aw = getWidth() - getPaddingLeft() - getPaddingRight();
        float ah = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(aw / bitmap.getWidth(), ah / bitmap.getHeight());
    }

    private float offsetX(float s) {
        float aw = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (aw - bitmap.getWidth() * s) / 2;
    }

    private float offsetY(float s) {
        float ah = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (ah - bitmap.getHeight() * s) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = scale();
        float ox = offsetX(s);
        float oy = offsetY(s);
        RectF image = new RectF(ox, oy, ox + bitmap.getWidth() * s, oy + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        RectF f = new RectF(ox + frame.left * s, oy + frame.top * s, ox + frame.right * s, oy + frame.bottom * s);
        canvas.drawRect(image.left, image.top, image.right, f.top, dimPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, dimPaint);
        canvas.drawRect(f, framePaint);
        float r = dp(6);
        canvas.drawCircle(f.left, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.top, r, handlePaint);
        canvas.drawCircle(f.left, f.bottom, r, handlePaint);
        canvas.drawCircle(f.right, f.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - offsetX(s)) / s;
        float y = (event.getY() - offsetY(s)) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float touch = dp(24) / s;
                dragMode = 0;
                // 1 moves the frame; 2..5 drag the top-left, top-right, bottom-left, bottom-right corner.
                if (near(x, y, frame.left, frame.top, touch)) {
                    dragMode = 2;
                } else if (near(x, y, frame.right, frame.top, touch)) {
                    dragMode = 3;
                } else if (near(x, y, frame.left, frame.bottom, touch)) {
                    dragMode = 4;
                } else if (near(x, y, frame.right, frame.bottom, touch)) {
                    dragMode = 5;
                } else if (frame.contains(x, y)) {
                    dragMode = 1;
                }
                lastX = x;
                lastY = y;
                if (dragMode != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != 0;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragMode == 1) {
                    moveFrame(x - lastX, y - lastY);
                } else if (dragMode >= 2) {
                    dragCorner(x, y, s);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static boolean near(float x, float y, float px, float py, float d) {
        return Math.abs(x - px) <= d && Math.abs(y - py) <= d;
    }

    private void moveFrame(float dx, float dy) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        dx = Math.max(-frame.left, Math.min(dx, bw - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bh - frame.bottom));
        frame.offset(dx, dy);
    }

    private void dragCorner(float x, float y, float s) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        boolean left = dragMode == 2 || dragMode == 4;
        boolean top = dragMode == 2 || dragMode == 3;
        // The opposite corner stays where it is.
        float ax = left ? frame.right : frame.left;
        float ay = top ? frame.bottom : frame.top;
        float maxW = left ? ax : bw - ax;
        float maxH = top ? ay : bh - ay;
        float min = Math.min(dp(32) / s, Math.min(bw, bh));
        float w = Math.max(min, Math.min(Math.abs(x - ax), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - ay), maxH));
        if (cropMode == CropMode.CUSTOM && customRatio != null && customRatio.x > 0 && customRatio.y > 0) {
            float ratio = customRatio.x / customRatio.y;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float l = left ? ax - w : ax;
        float t = top ? ay - h : ay;
        frame.set(l, t, l + w, t + h);
    }
}
