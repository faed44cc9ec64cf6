/*
 * Stickers are drawn after the child views, with the last one in the list on top. On a down, the
 * view picks a corner icon of the handling sticker, or else the topmost sticker under the finger,
 * and saves its matrix in downMatrix. Each move rebuilds the matrix from downMatrix as a drag, a
 * two-finger scale and rotate about midPoint, or the icon's own event. Selection changes and
 * gesture ends go to the StickerEventListener. In circle-point mode, every touch moves a ring
 * instead and no frame is drawn.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;

import iconevents.StickerIconEvent;

/**
 * A layout that draws stickers over its children. A touch selects the sticker under the finger
 * (the "handling" sticker), drags it, pinches it to zoom and rotate; the handling sticker gets a
 * frame and corner icons (delete, flip, zoom, align or edit for text).
 */
public class StickerView extends FrameLayout {
    /**
     * Values of currentMode: DRAG moves the handling sticker, ZOOM_WITH_TWO_FINGER scales and
     * rotates it, ICON hands the gesture to a corner icon's event, and NONE ignores moves.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    public static final int MODE_ICON = 3;

    /**
     * Corner indices: corner i is the point (c[2i], c[2i+1]) of getMappedCorners.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /**
     * List order is draw order, so the last sticker is drawn on top and is the first one
     * findStickerAt tests.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * The handling sticker gets the frame and icons and is the one gestures change.
     */
    public Sticker handlingSticker;
    public Sticker lastHandlingSticker;
    public StickerEventListener operationListener;

    /**
     * Gesture state from the down: the pivot, the finger's distance and angle from it, and the
     * sticker's matrix. moveMatrix is rebuilt from downMatrix on every move, so each move is
     * measured from the down rather than from the last move.
     */
    public final PointF midPoint = new PointF();
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    public float oldDistance;
    public float oldRotation;
    public float downX;
    public float downY;
    public int currentMode = MODE_NONE;

    public final StickerIcon deleteIcon;
    public final StickerIcon flipIcon;
    public final StickerIcon zoomIcon;
    public final StickerIcon alignIcon;
    public final StickerIcon editIcon;
    /**
     * The icon pressed on the current down, kept until the up so that moves and the up reach its
     * event.
     */
    public StickerIcon currentIcon;
    /**
     * 14 dp in pixels, the half size of a drawn icon.
     */
    public final float iconRadius;
    /**
     * Stickers added while the view had no size; they are placed once onSizeChanged reports a
     * non-zero size.
     */
    public final List<Sticker> unplacedStickers = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * In circle-point mode, touches draw a ring of circleRadius at circleX, circleY and move no
     * sticker; showCircle is true only between a down and its up or cancel.
     */
    public boolean drawCirclePoint;
    public int circleRadius;
    public boolean showCircle;
    public float circleX;
    public float circleY;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14.0f * density;
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2.0f * density);
        borderPaint.setAlpha(160);
        circlePaint.setColor(0xFFFFFFFF);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2.0f * density);
        // Each icon has a fixed corner; align and edit share RIGHT_TOP because iconsOf returns
        // only one of them.
        deleteIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_icon_delete), LEFT_TOP, new StickerHelper(9));
        flipIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_icon_flip), LEFT_BOTTOM, new StickerHelper(11));
        zoomIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_icon_zoom), RIGHT_BOTTOM, new StickerHelper(0));
        alignIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_icon_align), RIGHT_TOP, new StickerHelper(8));
        editIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_icon_edit), RIGHT_TOP, new StickerHelper(10));
    }

    public List<Sticker> getStickers() {
        // Returns the live list, so a caller's changes to it alter what is drawn and hit.
        return stickers;
    }

    /**
     * The handled sticker, or else the one whose handling was cleared by setHandlingSticker(null)
     * (such as a text sticker hidden while it is edited).
     */
    public Sticker getCurrentSticker() {
        return handlingSticker != null ? handlingSticker : lastHandlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public StickerEventListener getOnStickerOperationListener() {
        return operationListener;
    }

    /**
     * The outgoing sticker is remembered only when it is not null, so a second
     * setHandlingSticker(null) still leaves the last real one in lastHandlingSticker.
     */
    public void setHandlingSticker(Sticker sticker) {
        if (handlingSticker != null) {
            lastHandlingSticker = handlingSticker;
        }
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Adds the sticker on top, centred and sized to half the view, and selects it.
     */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        // Before the first layout the size is 0, and placing now would scale the sticker to 0, so
        // it waits in unplacedStickers instead.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker);
        } else {
            unplacedStickers.add(sticker);
        }
        // Selection and the listener call happen even when placement is deferred.
        setHandlingSticker(sticker);
        if (operationListener != null) {
            operationListener.onStickerSelected(sticker);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only waiting stickers are placed; later resizes leave stickers already placed where they
        // are.
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplacedStickers) {
                placeSticker(sticker);
            }
            unplacedStickers.clear();
        }
    }

    public void placeSticker(Sticker sticker) {
        int width = getWidth();
        int height = getHeight();
        // A sticker of zero size, such as an IconSticker without a drawable, keeps its current
        // matrix.
        if (sticker.getWidth() <= 0 || sticker.getHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // Centres the sticker, then scales it about the view centre so its fitting side takes half
        // the view. For example, a 400 x 200 sticker in a 1000 x 800 view is translated by (300,
        // 300) and scaled by min(2.5, 4) / 2 = 1.25, so it spans 500 x 250.
        matrix.postTranslate((width - sticker.getWidth()) / 2.0f, (height - sticker.getHeight()) / 2.0f);
        float scale = Math.min(width / (float) sticker.getWidth(), height / (float) sticker.getHeight()) / 2.0f;
        matrix.postScale(scale, scale, width / 2.0f, height / 2.0f);
        sticker.setMatrix(matrix);
        invalidate();
    }

    public void setDrawCirclePoint(boolean draw) {
        drawCirclePoint = draw;
        // Entering or leaving the mode hides any ring left from an earlier touch.
        showCircle = false;
        invalidate();
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        invalidate();
    }

    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees, between -180 and 180, of the vector from the second point to the first;
     * only differences between two calls are used, as rotation steps.
     */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers and the frame lie over them.
        super.dispatchDraw(canvas);
        drawStickers(canvas);
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        Sticker sticker = handlingSticker;
        // The frame needs the handling sticker to still be in the list, so a removed but still
        // handled sticker shows no frame or icons.
        if (sticker != null && sticker.visible && stickers.contains(sticker) && !drawCirclePoint) {
            float[] c = sticker.getMappedCorners();
            // The four edges join the mapped corners top, left, right and bottom, so the frame
            // follows rotation and flips.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            for (StickerIcon icon : iconsOf(sticker)) {
                // Icon positions are recomputed on each draw from the current matrix.
                icon.x = c[2 * icon.corner];
                icon.y = c[2 * icon.corner + 1];
                icon.drawable.setBounds((int) (icon.x - iconRadius), (int) (icon.y - iconRadius), (int) (icon.x + iconRadius), (int) (icon.y + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
        if (drawCirclePoint && showCircle) {
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        }
    }

    /**
     * Icons of the handling sticker: text stickers get edit in place of align (when someone
     * listens for it).
     */
    public List<StickerIcon> iconsOf(Sticker sticker) {
        List<StickerIcon> icons = new ArrayList<>();
        icons.add(deleteIcon);
        icons.add(flipIcon);
        icons.add(zoomIcon);
        icons.add(sticker instanceof TextSticker && operationListener != null ? editIcon : alignIcon);
        return icons;
    }

    public StickerIcon findIconAt(float x, float y) {
        Sticker sticker = handlingSticker;
        if (sticker == null || !sticker.visible || !stickers.contains(sticker)) {
            return null;
        }
        // Corners are mapped again here rather than read from the icons' x and y, so a hit test
        // before any draw still works.
        float[] c = sticker.getMappedCorners();
        for (StickerIcon icon : iconsOf(sticker)) {
            float ix = c[2 * icon.corner];
            float iy = c[2 * icon.corner + 1];
            // A hit counts within 1.5 times iconRadius, 21 dp, which is wider than the drawn half
            // size; where two icons overlap, the first in iconsOf order wins.
            if (calculateDistance(ix, iy, x, y) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost visible sticker under the point, or null.
     */
    public Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // contains inverts the matrix, so rotated or scaled stickers are hit by their mapped
            // shape.
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The gesture is taken from the children only on a down over an icon or a sticker, or
            // on any down in circle-point mode; other downs reach the children first.
            return drawCirclePoint || findIconAt(event.getX(), event.getY()) != null || findStickerAt(event.getX(), event.getY()) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (drawCirclePoint) {
            // Circle-point mode bypasses all sticker handling.
            return onCirclePointTouch(event, x, y);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event, x, y);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag into a pinch based on the current matrix, so the
                // drag made so far is kept. The pinch uses the first two pointers and is ignored
                // during an icon gesture.
                if (handlingSticker != null && currentMode != MODE_ICON && event.getPointerCount() >= 2) {
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    midPoint.set((x + x1) / 2.0f, (y + y1) / 2.0f);
                    oldDistance = calculateDistance(x, y, x1, y1);
                    oldRotation = calculateRotation(x, y, x1, y1);
                    downMatrix.set(handlingSticker.matrix);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event, x, y);
                // onScaleEnd serves as the move callback and is sent for every move in any mode,
                // even with no sticker handled.
                if (operationListener != null) {
                    operationListener.onScaleEnd(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch, lifting a finger sets NONE rather than DRAG, so the remaining
                // finger does not move the sticker until a new down.
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER) {
                    currentMode = MODE_NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the mode without onTouchUp, so the listener gets no
                // onStickerChanging and an icon gets no onActionUp.
                currentMode = MODE_NONE;
                return true;
        }
        return true;
    }

    public boolean onTouchDown(MotionEvent event, float x, float y) {
        downX = x;
        downY = y;
        currentMode = MODE_DRAG;
        // The pivot, distance and angle are taken here from the current handling sticker and kept
        // only when an icon is hit, since that icon belongs to this sticker; otherwise they are
        // taken again below.
        if (handlingSticker != null) {
            midPoint.set(handlingSticker.getMappedCenter());
            oldDistance = calculateDistance(midPoint.x, midPoint.y, x, y);
            oldRotation = calculateRotation(midPoint.x, midPoint.y, x, y);
        }
        if (operationListener != null) {
            // Sent before the hit test, so downs that miss every sticker also report it.
            operationListener.onScaleBegin(x, y);
        }
        currentIcon = findIconAt(x, y);
        // Icons are tested before stickers, so an icon that overlaps another sticker takes the
        // touch.
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            downMatrix.set(handlingSticker.matrix);
            currentIcon.event.onActionDown(this, event);
            return true;
        }
        Sticker touched = findStickerAt(x, y);
        if (touched == null) {
            // A tap outside every sticker clears the selection; afterwards getCurrentSticker()
            // is null.
            currentMode = MODE_NONE;
            handlingSticker = null;
            lastHandlingSticker = null;
            invalidate();
            if (operationListener != null) {
                operationListener.onDragEnd();
            }
            // Returning false on the down means this view gets no further events of the gesture.
            return false;
        }
        // A tap on the sticker already handled leaves lastHandlingSticker unchanged.
        if (touched != handlingSticker) {
            setHandlingSticker(touched);
        }
        // Drag and pinch both start from the touched sticker's matrix and centre.
        midPoint.set(touched.getMappedCenter());
        oldDistance = calculateDistance(midPoint.x, midPoint.y, x, y);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, x, y);
        downMatrix.set(touched.matrix);
        if (operationListener != null) {
            operationListener.onStickerSelected(touched);
        }
        invalidate();
        return true;
    }

    public void onTouchMove(MotionEvent event, float x, float y) {
        switch (currentMode) {
            case MODE_DRAG:
                if (handlingSticker != null) {
                    // For example, a down at (100, 100) and a move to (130, 90) translate
                    // downMatrix by (30, -10); the total offset is used, never an increment.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(moveMatrix);
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float distance = calculateDistance(x, y, x1, y1);
                    float rotation = calculateRotation(x, y, x1, y1);
                    moveMatrix.set(downMatrix);
                    // For example, fingers starting 200 px apart and moving to 300 px give a scale
                    // of 1.5 about midPoint. A start distance of 0 skips scaling but still
                    // rotates.
                    if (oldDistance > 0) {
                        moveMatrix.postScale(distance / oldDistance, distance / oldDistance, midPoint.x, midPoint.y);
                    }
                    // Rotation is the change in the fingers' angle since the second finger went
                    // down, about the same midPoint.
                    moveMatrix.postRotate(rotation - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                }
                break;
            case MODE_ICON:
                if (handlingSticker != null && currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                }
                break;
        }
    }

    public void onTouchUp(MotionEvent event) {
        if (currentMode == MODE_ICON && currentIcon != null) {
            currentIcon.event.onActionUp(this, event);
            currentIcon = null;
            // A null handling sticker after an icon's up means the icon's action cleared the
            // selection, which the listener learns through onStickerReleased.
            if (handlingSticker == null && operationListener != null) {
                operationListener.onStickerReleased();
            }
        } else if (currentMode != MODE_NONE && handlingSticker != null && stickers.contains(handlingSticker) && operationListener != null) {
            operationListener.onStickerChanging(handlingSticker);
        }
        // Resetting here ends every gesture, so moves after the up do nothing until the next down.
        currentMode = MODE_NONE;
        invalidate();
    }

    public boolean onCirclePointTouch(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The ring follows the finger until an up or cancel hides it; the up makes no
                // listener call.
                showCircle = true;
                circleX = x;
                circleY = y;
                if (operationListener != null) {
                    operationListener.onDrag(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                circleX = x;
                circleY = y;
                if (operationListener != null) {
                    operationListener.onFling(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showCircle = false;
                break;
        }
        invalidate();
        // Every event is consumed in this mode, so child views never get the gesture.
        return true;
    }

    /**
     * A corner button of the handling sticker and what its touch does.
     */
    public static final class StickerIcon {
        public final Drawable drawable;
        /**
         * One of LEFT_TOP to RIGHT_BOTTOM, used as an index into the corner pairs.
         */
        public final int corner;
        public final StickerIconEvent event;
        /**
         * The last drawn centre, written by drawStickers.
         */
        public float x;
        public float y;

        public StickerIcon(Drawable drawable, int corner, StickerIconEvent event) {
            this.drawable = drawable;
            this.corner = corner;
            this.event = event;
        }
    }
}
