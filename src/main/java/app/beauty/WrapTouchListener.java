/*
 * Routes editor surface, filter and sticker events to the warp tools of PhotoEditorFragment.
 * Loading an image hands the bitmap to the GL view and queues the deform filter setup. onApply
 * turns each marker into a centre and a radius. onItemSelected submits the deform runnable chosen
 * by defaultLevel, and drags and flings record the touch point and warp from it. The runnables
 * read the touchX, touchY, position and flags fields written here.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.Iterator;

import common.DelayedRunnable;
import app.filter.FilterCallback;
import app.sticker.IconSticker;
import app.sticker.Sticker;
import app.sticker.StickerEventListener;
import render.Viewport;
import glview.SurfaceListener;

public final class WrapTouchListener implements SurfaceListener, FilterCallback, StickerEventListener {
    public final PhotoEditorFragment fragment;

    public WrapTouchListener(PhotoEditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public void onApply() {
        Iterator<Sticker> stickers = this.fragment.photoEditor.getStickers().iterator();
        while (stickers.hasNext()) {
            IconSticker iconSticker = (IconSticker) stickers.next();
            RectF rectF = new RectF();
            rectF.set(0.0f, 0.0f, (float) iconSticker.getWidth(), (float) iconSticker.getHeight());
            int iconType = iconSticker.iconType;
            // The rect starts at 0, so left + right is the marker width. Types 0, 1 and 4 use the
            // width and type 2 uses the height; any other type keeps its old flags value.
            if (iconType == 0 || iconType == 1 || iconType == 4) {
                iconSticker.flags = (int) (rectF.left + rectF.right);
            } else if (iconType == 2) {
                iconSticker.flags = (int) (rectF.top + rectF.bottom);
            }
            PointF pointF = new PointF();
            iconSticker.getCenter(pointF);
            // The local centre is passed through mapCenter and the result is stored as position,
            // the point that BloatWrinkleRunnable and ForwardDeformRunnable deform around.
            iconSticker.mapCenter(pointF, new float[2], new float[2]);
            iconSticker.position = pointF;
        }
    }

    @Override
    public void onCancel() {
        this.fragment.glSurfaceView.requestRender();
    }

    @Override
    public void onDeselect(Sticker sticker) {
    }

    @Override
    public void onDelete(Sticker sticker) {
    }

    @Override
    public void onDrag(float x, float y) {
        this.fragment.touchX = x;
        this.fragment.touchY = y;
    }

    @Override
    public void onEmptyTap() {
    }

    @Override
    public void onFling(float x, float y) {
        PhotoEditorFragment photoEditorFragment = this.fragment;
        Viewport renderViewport = photoEditorFragment.glSurfaceView.getRenderViewport();
        // touchX and touchY are updated after the submit, so (x, y) becomes the start point of the
        // next warp step.
        photoEditorFragment.glSurfaceView.submit(new MoveDeformRunnable(this, x, y, renderViewport, (float) renderViewport.height));
        photoEditorFragment.touchX = x;
        photoEditorFragment.touchY = y;
    }

    @Override
    public void onImageLoaded() {
        PhotoEditorFragment photoEditorFragment = this.fragment;
        photoEditorFragment.glSurfaceView.setImageBitmap(photoEditorFragment.originalBitmap);
        // Mode 0 builds and attaches the deform filter once the bitmap has been set on the view.
        photoEditorFragment.glSurfaceView.queueEvent(new DeformSetupRunnable(photoEditorFragment, 0));
    }

    @Override
    public void onItemSelected(int degree) {
        PhotoEditorFragment photoEditorFragment = this.fragment;
        Viewport renderViewport = photoEditorFragment.glSurfaceView.getRenderViewport();
        float width = (float) renderViewport.width;
        float height = (float) renderViewport.height;
        // Only levels 7, 9 and 4 act here; the waist level 3 and any other value ignore the
        // selection.
        int level = photoEditorFragment.defaultLevel;
        if (level == 7) {
            photoEditorFragment.glSurfaceView.submit(new BloatWrinkleRunnable(this, degree, width, height));
        } else if (level == 9) {
            photoEditorFragment.glSurfaceView.submit(new ForwardDeformRunnable(this, degree, width, height));
        } else if (level == 4) {
            photoEditorFragment.glSurfaceView.submit(new DelayedRunnable(this, 23));
        }
    }

    @Override
    public void onSelect(Sticker sticker) {
    }

    @Override
    public void onTap() {
        this.fragment.loadingView.setVisibility(View.GONE);
    }
}
