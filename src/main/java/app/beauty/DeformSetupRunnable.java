/*
 * Runs one of two setup jobs, chosen by mode. Mode 0 is queued by WrapTouchListener.onImageLoaded
 * after the bitmap is set; it builds the deform filter, sized to the image as shown, and attaches
 * it to the GL image handler. Any other mode sizes the photoEditor sticker overlay to the render
 * viewport, so the overlay covers exactly the area where the image is drawn.
 */
package app.beauty;

import android.widget.RelativeLayout;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

public final class DeformSetupRunnable implements Runnable {
    public final int mode;

    public final PhotoEditorFragment fragment;

    public DeformSetupRunnable(PhotoEditorFragment editorFragment, int mode) {
        this.mode = mode;
        this.fragment = editorFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PhotoEditorFragment editorFragment = this.fragment;
                float width = (float) editorFragment.originalBitmap.getWidth();
                float height = (float) editorFragment.originalBitmap.getHeight();
                // This is a fit-inside scale. A 2000x1000 bitmap in a 1000x800 viewport gives
                // min(0.5, 0.8) = 0.5, so the mesh is 1000x500. A smaller bitmap gets a scale
                // above 1 and keeps its own size.
                float scale = Math.min(((float) editorFragment.glSurfaceView.getRenderViewport().width) / width, ((float) editorFragment.glSurfaceView.getRenderViewport().height) / height);
                if (scale < 1.0f) {
                    width *= scale;
                    height *= scale;
                }
                // The third argument sets the mesh stride. With 200 undo steps set right after,
                // the filter keeps a history of deform steps.
                CGEDeformFilterWrapper deformFilter = CGEDeformFilterWrapper.create((int) width, (int) height, 10.0f);
                editorFragment.deformFilter = deformFilter;
                deformFilter.setUndoSteps(200);
                // If create returned null, the field is still overwritten with null, and no filter
                // is attached or processed.
                if (editorFragment.deformFilter != null) {
                    CGEImageHandler imageHandler = editorFragment.glSurfaceView.getImageHandler();
                    imageHandler.setFilterWithAddres(editorFragment.deformFilter.getNativeAddress());
                    imageHandler.processFilters();
                    return;
                }
                return;
            default:
                PhotoEditorFragment photoEditorFragment = this.fragment;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(photoEditorFragment.glSurfaceView.getRenderViewport().width, photoEditorFragment.glSurfaceView.getRenderViewport().height);
                // Keeps the overlay centred in its parent like the
                // viewport.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                photoEditorFragment.photoEditor.setLayoutParams(layoutParams);
                return;
        }
    }
}
