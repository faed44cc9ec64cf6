/*
 * Draws a horizontal ruler with one tick per integer between minDegrees and maxDegrees, scrolled
 * so the current value sits under a fixed centre line, and turns sideways drags into whole steps.
 * Movement is buffered in dragDistance until it covers a full tick spacing. Values are clamped to
 * the range, and the listener hears only real changes.
 */
package app.degree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.filter.FilterCallback;

/**
 * Ruler-style bar: dragging sideways moves the value one step per tick between the range ends.
 * The listener gets onApply when a drag starts, onItemSelected while the value changes and
 * onCancel when the drag ends.
 */
public class DegreeSeekBar extends View {

    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight density-independent pixels per step, stored in pixels; drawing and dragging both use
     * it, so passing one tick equals one step.
     */
    public final float pointSpacing;
    public int minDegrees = -50;
    public int maxDegrees = 50;
    public int currentDegrees;
    public float lastX;
    /**
     * Leftover drag in pixels, less than one step, carried between move events.
     */
    public float dragDistance;
    public FilterCallback scrollingListener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pointSpacing = 8.0f * density;
        tickPaint.setColor(0xFFFFFFFF);
        tickPaint.setStrokeWidth(1.5f * density);
        indicatorPaint.setColor(0xFFFF4081);
        indicatorPaint.setStrokeWidth(2.5f * density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12.0f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollingListener(FilterCallback listener) {
        this.scrollingListener = listener;
    }

    public void setRange(int min, int max) {
        this.minDegrees = min;
        this.maxDegrees = max;
        // Clamps the current value into the new range without telling the listener.
        if (currentDegrees < min) {
            currentDegrees = min;
        } else if (currentDegrees > max) {
            currentDegrees = max;
        }
        invalidate();
    }

    public void setCurrentDegrees(int degrees) {
        this.currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragDistance = 0.0f;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollingListener != null) {
                    scrollingListener.onApply();
                }
                // Returning true on down is what makes the view receive the move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left, which raises the value.
                dragDistance += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero. Example: at density 2 the spacing is 16 px; a 40
                // px drag left gives 2 steps and keeps 8 px, while a 40 px drag right gives -2
                // steps and keeps -8 px.
                int steps = (int) (dragDistance / pointSpacing);
                if (steps != 0) {
                    // At a range end the steps are still spent, so dragging past the end builds up
                    // no backlog.
                    dragDistance -= steps * pointSpacing;
                    int degrees = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    if (degrees != currentDegrees) {
                        currentDegrees = degrees;
                        if (scrollingListener != null) {
                            scrollingListener.onItemSelected(degrees);
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (scrollingListener != null) {
                    scrollingListener.onCancel();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float height = getHeight();
        float tickTop = height * 0.55f;
        for (int degrees = minDegrees; degrees <= maxDegrees; degrees++) {
            // Ticks move against the value: with current 5, tick 5 sits at the centre and tick 6
            // one spacing to its right.
            float x = centerX + (degrees - currentDegrees) * pointSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every multiple of ten gets a taller tick, negatives included, since -10 % 10 is 0 in
            // Java.
            float top = degrees % 10 == 0 ? height * 0.4f : tickTop;
            canvas.drawLine(x, top, x, height * 0.85f, tickPaint);
        }
        canvas.drawLine(centerX, height * 0.35f, centerX, height * 0.9f, indicatorPaint);
        canvas.drawText(String.valueOf(currentDegrees), centerX, height * 0.3f, textPaint);
    }
}
