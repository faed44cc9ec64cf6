/*
 * Records strokes on drawStack and redraws the whole stack on every frame. Before each new stroke,
 * a copy of the current stack goes onto undoStates and redoStates is emptied; undo and redo swap
 * the live stack with a saved copy. Colour and mask strokes are Paths that grow during the drag,
 * stamp strokes add one bitmap per step, and eraser strokes clear pixels out of a full-view bitmap
 * layer. Touches are taken only while drawingEnabled is true.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Brush layer over the photo. Draw mode 1 paints a colour, 2 paints the selected mask texture,
 * 3 lays the current magic brush's stamps along the stroke. In eraser mode a stroke clears the
 * strokes drawn so far. Every stroke can be undone and redone.
 */
public class DrawingView extends View {

    public final Stack<DrawAction> drawStack = new Stack<>();
    /**
     * Each entry is a copy of drawStack from just before a stroke; the copies share the Path,
     * Paint and Bitmap objects, while eraser strokes write only into a newly created layer.
     */
    public final Stack<List<DrawAction>> undoStates = new Stack<>();
    public final Stack<List<DrawAction>> redoStates = new Stack<>();
    public final Rect bitmapRect = new Rect();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int drawMode = 1;
    public int brushColor = 0xFFFF4081;
    public float brushSize = 25.0f;
    public float eraserSize = 20.0f;
    public boolean drawingEnabled;
    public boolean eraserMode;
    public MagicBrush currentMagicBrush;
    public Bitmap currentMask;
    public Path currentPath;
    public Paint eraserPaint;
    /**
     * Non-null only during an eraser stroke that has something to erase; moves draw into it.
     */
    public Canvas eraserCanvas;
    public float lastX;
    public float lastY;
    /**
     * Counts placed stamps so they cycle through the brush's bitmaps; reset to 0 when the brush
     * changes.
     */
    public int stampIndex;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        // Turning drawing off also leaves eraser mode, so re-enabling starts with the brush.
        if (!enabled) {
            eraserMode = false;
        }
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
        this.eraserMode = false;
        // The mask tab starts from the first mask texture, as its list does.
        if (mode == 2) {
            List masks = MaskAdapter.getMasks(getContext());
            if (!masks.isEmpty()) {
                currentMask = (Bitmap) masks.get(0);
            }
        }
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.currentMagicBrush = magicBrush;
        this.stampIndex = 0;
    }

    public void setCurrentMask(Bitmap mask) {
        this.currentMask = mask;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
    }

    public void brushEraser() {
        this.drawingEnabled = true;
        this.eraserMode = true;
    }

    public void clearAll() {
        // History is cleared too, so a cleared canvas cannot be undone.
        drawStack.clear();
        undoStates.clear();
        redoStates.clear();
        currentPath = null;
        eraserCanvas = null;
        invalidate();
    }

    public void undo() {
        if (undoStates.isEmpty()) {
            return;
        }
        redoStates.push(new ArrayList<>(drawStack));
        drawStack.clear();
        drawStack.addAll(undoStates.pop());
        invalidate();
    }

    public void redo() {
        if (redoStates.isEmpty()) {
            return;
        }
        undoStates.push(new ArrayList<>(drawStack));
        drawStack.clear();
        drawStack.addAll(redoStates.pop());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Returning false lets touches reach views beneath while drawing is off.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                moveStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last point is added before the stroke ends, so a quick lift still reaches
                // the finger's final position.
                moveStroke(x, y);
                currentPath = null;
                eraserCanvas = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        // The copy is taken before anything is added, so one undo removes the whole stroke; for an
        // eraser stroke it also keeps the separate actions that startErase then merges.
        undoStates.push(new ArrayList<>(drawStack));
        redoStates.clear();
        lastX = x;
        lastY = y;
        if (eraserMode) {
            startErase(x, y);
            return;
        }
        if (drawMode == 3) {
            stamp(x, y);
            return;
        }
        // A new Paint per stroke keeps later size or colour changes from altering strokes already
        // drawn.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // Mask mode with no mask falls back to the brush colour; REPEAT tiles the texture across
        // the view, so the stroke shows whatever part lies under it.
        if (drawMode == 2 && currentMask != null) {
            paint.setShader(new BitmapShader(currentMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setColor(brushColor);
        }
        currentPath = new Path();
        currentPath.moveTo(x, y);
        // A tap without moving still leaves a dot.
        currentPath.lineTo(x + 0.1f, y);
        drawStack.push(new DrawAction(new DrawingPath(currentPath, paint)));
    }

    private void moveStroke(float x, float y) {
        if (eraserMode) {
            if (eraserCanvas != null) {
                eraserCanvas.drawLine(lastX, lastY, x, y, eraserPaint);
            }
            lastX = x;
            lastY = y;
            return;
        }
        if (drawMode == 3) {
            float dx = x - lastX;
            float dy = y - lastY;
            // Stamps are spaced three quarters of the brush size apart, at least 1 px.
            float spacing = Math.max(brushSize * 0.75f, 1.0f);
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // Example: brushSize 40 gives spacing 30; a 70 px move places stamps at 30 and 60 px
            // and advances lastX/lastY only 60 px, so the remaining 10 px count toward the next
            // move. A zero-length move gives count 0, so no division by zero is reached.
            int count = (int) (distance / spacing);
            for (int i = 1; i <= count; i++) {
                stamp(lastX + dx * i * spacing / distance, lastY + dy * i * spacing / distance);
            }
            if (count > 0) {
                lastX += dx * count * spacing / distance;
                lastY += dy * count * spacing / distance;
            }
            return;
        }
        if (currentPath != null) {
            // Curving to the midpoint, with the previous point as control, rounds the corners; the
            // lineTo then makes the path end where the finger is.
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
            currentPath.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
    }

    private void stamp(float x, float y) {
        MagicBrush magicBrush = currentMagicBrush;
        if (magicBrush == null || magicBrush.stamps.isEmpty()) {
            return;
        }
        // The modulo cycles the stamps: with 3 bitmaps, stamps 0, 1, 2 and 3 use bitmaps 0, 1, 2
        // and 0.
        Bitmap bitmap = magicBrush.stamps.get(stampIndex % magicBrush.stamps.size());
        stampIndex++;
        // Example: brushSize 25 gives half 12, so each stamp fills a 24 px square whose corner is
        // 12 px up and left of the point.
        int half = (int) (brushSize / 2.0f);
        int left = (int) x - half;
        int top = (int) y - half;
        drawStack.push(new DrawAction(new BitmapStroke(bitmap, left, top, left + 2 * half, top + 2 * half)));
    }

    /**
     * Flattens the strokes so far into one layer, which the eraser then clears along its path.
     */
    private void startErase(float x, float y) {
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(eraserSize);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserCanvas = null;
        // With nothing drawn or no size yet, eraserCanvas stays null and the stroke's moves draw
        // nothing.
        if (drawStack.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        drawActions(canvas);
        drawStack.clear();
        drawStack.push(new DrawAction(new BitmapStroke(layer, 0, 0, layer.getWidth(), layer.getHeight())));
        eraserCanvas = canvas;
        eraserCanvas.drawPoint(x, y, eraserPaint);
    }

    /**
     * Draws the stack oldest first, so later strokes land on top.
     */
    public void drawActions(Canvas canvas) {
        Rect rect = new Rect();
        for (DrawAction drawAction : drawStack) {
            BitmapStroke bitmapStroke = drawAction.bitmapStroke;
            if (bitmapStroke != null) {
                rect.set(bitmapStroke.left, bitmapStroke.top, bitmapStroke.right, bitmapStroke.bottom);
                // A null source rectangle scales the whole bitmap into rect.
                canvas.drawBitmap(bitmapStroke.bitmap, null, rect, bitmapPaint);
            } else if (drawAction.pathStroke != null) {
                canvas.drawPath(drawAction.pathStroke.path, drawAction.pathStroke.paint);
            }
        }
    }

    /**
     * Takes only a size it is given, so the photo, not this layer, decides how tall the editor
     * view wraps.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: under wrap_content the mode is AT_MOST, so the width is 0.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawActions(canvas);
    }
}
