/*
 * Runs one of four editor-screen jobs chosen by the constructor's mode, all working on views and
 * state of the same EditImageNav. Mode 0 closes the brush panel and flattens the drawing view's
 * strokes into the photo. Mode 1 slides the six tool panels down and mode 2 makes them fully
 * opaque. Any other mode sizes the photo view to fit its wrapper and ends the loading state.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import java.util.Iterator;

import androidx.constraintlayout.widget.ConstraintSet;
import app.drawing.BitmapStroke;
import app.drawing.DrawAction;
import app.drawing.DrawingView;
import app.drawing.DrawingPath;
import app.util.AppUtils;

public final class EditorTask implements Runnable {
    /**
     * Selects the job in run(); 0, 1 and 2 are specific jobs and every other value falls to the
     * fitting job.
     */
    public final int mode;
    public final EditImageNav nav;

    public EditorTask(EditImageNav nav, int mode) {
        this.mode = mode;
        this.nav = nav;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                EditImageNav editImageNav = this.nav;
                editImageNav.photoEditor.setBrushDrawingMode(false);
                editImageNav.undoButton.setVisibility(View.GONE);
                editImageNav.redoButton.setVisibility(View.GONE);
                editImageNav.eraserButton.setVisibility(View.GONE);
                editImageNav.slideDown(editImageNav.brushPanel);
                editImageNav.slideUp(editImageNav.toolsPanel);
                // Rebuilds the wrapper's constraints from the root's current set; ConstraintSet
                // uses 1 for left, 2 for right, 3 for top and 4 for bottom. The wrapper spans the
                // root's width and sits between the root's top and the tools panel's top.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(editImageNav.rootLayout);
                // The top margin is 0 when the is_purchased preference is true and 50 dp in pixels
                // otherwise; a missing preference counts as false.
                if (editImageNav.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("is_purchased", false)) {
                    constraintSet.connect(editImageNav.wrapPhotoView.getId(), 3, editImageNav.rootLayout.getId(), 3, 0);
                } else {
                    constraintSet.connect(editImageNav.wrapPhotoView.getId(), 3, editImageNav.rootLayout.getId(), 3, AppUtils.dpToPx(editImageNav.getApplicationContext(), 50));
                }
                constraintSet.connect(editImageNav.wrapPhotoView.getId(), 1, editImageNav.rootLayout.getId(), 1, 0);
                constraintSet.connect(editImageNav.wrapPhotoView.getId(), 4, editImageNav.toolsPanel.getId(), 3, 0);
                constraintSet.connect(editImageNav.wrapPhotoView.getId(), 2, editImageNav.rootLayout.getId(), 2, 0);
                constraintSet.applyTo(editImageNav.rootLayout);
                PhotoEditorView photoEditorView = editImageNav.photoEditorView;
                DrawingView drawingView = editImageNav.photoEditor.brushDrawingView;
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                // The merged bitmap takes the drawing view's size, not the photo's: the current
                // bitmap is stretched to fill it, so the strokes keep the coordinates they were
                // drawn with.
                int width = drawingView.getWidth();
                int height = drawingView.getHeight();
                // Merge the brush strokes into the current photo
                Bitmap mergedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mergedBitmap);
                canvas.drawBitmap(currentBitmap, (Rect) null, new RectF(0.0f, 0.0f, width, height), (Paint) null);
                // Strokes are painted in drawStack order, so later actions cover earlier ones. An
                // action with a bitmap stroke draws only that, and one with neither stroke draws
                // nothing.
                Iterator it = drawingView.drawStack.iterator();
                while (it.hasNext()) {
                    DrawAction drawAction = (DrawAction) it.next();
                    BitmapStroke bitmapStroke = drawAction.bitmapStroke;
                    if (bitmapStroke != null) {
                        // Reuses the drawing view's bitmapRect and bitmapPaint for every bitmap
                        // stroke, overwriting the rect each time.
                        Rect rect = drawingView.bitmapRect;
                        rect.set(bitmapStroke.left, bitmapStroke.top, bitmapStroke.right, bitmapStroke.bottom);
                        canvas.drawBitmap(drawAction.bitmapStroke.bitmap, (Rect) null, rect, drawingView.bitmapPaint);
                    } else {
                        DrawingPath pathStroke = drawAction.pathStroke;
                        if (pathStroke != null) {
                            canvas.drawPath(pathStroke.path, pathStroke.paint);
                        }
                    }
                }
                // The strokes are already baked into mergedBitmap when the brush drawing is
                // cleared next.
                photoEditorView.setImageSource(mergedBitmap);
                editImageNav.photoEditor.clearBrushDrawing();
                editImageNav.setLoading(false);
                editImageNav.onImageChanged();
                return;
            case 1:
                // Slides down all six panels regardless of which one is open.
                nav.slideDown(nav.brushPanel);
                nav.slideDown(nav.adjustPanel);
                nav.slideDown(nav.filterPanel);
                nav.slideDown(nav.stickerPanel);
                nav.slideDown(nav.textPanel);
                nav.slideDown(nav.overlayPanel);
                return;
            case 2:
                // Restores full opacity on the same six panels that mode 1 slides down.
                nav.brushPanel.setAlpha(1.0f);
                nav.adjustPanel.setAlpha(1.0f);
                nav.filterPanel.setAlpha(1.0f);
                nav.stickerPanel.setAlpha(1.0f);
                nav.textPanel.setAlpha(1.0f);
                nav.overlayPanel.setAlpha(1.0f);
                return;
            default:
                try {
                    Display defaultDisplay = nav.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int screenWidth = point.x;
                    int containerHeight = nav.wrapPhotoView.getHeight();
                    int viewportWidth = nav.photoEditorView.getGLSurfaceView().getRenderViewport().width;
                    float viewportHeight = nav.photoEditorView.getGLSurfaceView().getRenderViewport().height;
                    // Computes the photo's height at full screen width from the render viewport's
                    // aspect ratio. Example: screen width 1080 with a 1000 x 1500 viewport gives
                    // 1620, too tall for a 1500-pixel wrapper. The else branch then sets width
                    // 1500 x 1000 / 1500 = 1000 and matches the parent's height; a photo that fits
                    // matches the parent's width and wraps its height.
                    if (((int) ((screenWidth * viewportHeight) / viewportWidth)) <= containerHeight) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        nav.photoEditorView.setLayoutParams(layoutParams);
                        nav.photoEditorView.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((containerHeight * (float) viewportWidth) / viewportHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        nav.photoEditorView.setLayoutParams(layoutParams);
                        nav.photoEditorView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                // Runs even when the fitting above throws, because any Exception there is caught
                // and ignored.
                nav.setLoading(false);
                return;
        }
    }
}
