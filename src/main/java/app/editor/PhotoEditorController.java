package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import java.util.ArrayList;

import app.drawing.DrawingView;
import app.sticker.Sticker;
import glview.GLImageView;
import render.Viewport;

/**
 * Drives the brush layer of a PhotoEditorView and captures the edited photo.
 */
public final class PhotoEditorController {

    public final PhotoEditorView photoEditorView;
    public final DrawingView brushDrawingView;
    public final GLImageView glSurfaceView;

    public PhotoEditorController(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
        this.brushDrawingView = photoEditorView.brushDrawingView;
        this.glSurfaceView = photoEditorView.glSurfaceView;
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingView.setDrawingEnabled(enabled);
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    public void clearBrushDrawing() {
        brushDrawingView.clearAll();
    }

    public void undo() {
        brushDrawingView.undo();
    }

    public void redo() {
        brushDrawingView.redo();
    }

    /**
     * The filtered photo at its own size with the brush strokes and the visible stickers drawn
     * over it. Safe to call from a worker thread; the result goes to the callback.
     */
    public void captureBitmap(BitmapHolderCallback callback) {
        // Prefers the GL handler's filtered result, and falls back to the view's current bitmap.
        Bitmap result = glSurfaceView.imageHandler == null ? null : glSurfaceView.imageHandler.getResultBitmap();
        if (result == null) {
            Bitmap current = photoEditorView.getCurrentBitmap();
            // The copy is mutable so a Canvas can draw on it. The blank fallback is at least 1x1
            // because a bitmap cannot have a zero side.
            result = current != null
                    ? current.copy(Bitmap.Config.ARGB_8888, true)
                    : Bitmap.createBitmap(Math.max(photoEditorView.getWidth(), 1), Math.max(photoEditorView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // Strokes and stickers are in view coordinates; the photo fills the GL view's viewport.
        Viewport viewport = glSurfaceView.getRenderViewport();
        // An empty viewport skips the mapping, and strokes and stickers are then drawn in raw view
        // coordinates.
        if (viewport.width > 0 && viewport.height > 0) {
            // Example: a 2000x1500 photo in a 1000x750 viewport scales by 2 on both axes.
            canvas.scale(result.getWidth() / (float) viewport.width, result.getHeight() / (float) viewport.height);
            // Runs after the scale, so the shift is in view units and the viewport's top-left
            // corner lands on (0,0).
            canvas.translate(-(glSurfaceView.getLeft() + viewport.x), -(glSurfaceView.getTop() + viewport.y));
        }
        // save/restore keeps the brush view's offset from also moving the stickers.
        canvas.save();
        canvas.translate(brushDrawingView.getLeft(), brushDrawingView.getTop());
        brushDrawingView.drawActions(canvas);
        canvas.restore();
        // Iterates over a copy, so changes to the sticker list during capture do not disturb the
        // loop.
        for (Object object : new ArrayList(photoEditorView.getStickers())) {
            Sticker sticker = (Sticker) object;
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        callback.setBitmap(result);
    }
}
