/*
 * Performs the editor screen's slow bitmap jobs off the UI thread, one job per type value.
 * onPreExecute, doInBackground and onPostExecute each branch on that same type. Types 0 and 1 fill
 * the EditImageNav's effect or filter thumbnail lists and then open the matching panel. Type 2
 * decodes a file, downscales it and rotates it from EXIF data. Types 3 and 4 grab the current
 * rendered image and make it the new source. Type 5 and any unlisted value build a blurred
 * background for the Instagram or splash dialog. Every type shows the loading indicator in
 * onPreExecute.
 */
package app.editor;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGEImageHandler;

import app.splash.SplashFragment;
import app.exif.ExifReader;
import app.filter.BitmapUtil;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.glview.SurfaceEventRunnable;
import app.helper.BitmapHelper;
import app.instagram.InstagramDialogFragment;
import app.processing.ProcessingSession;
import app.splash.BlurValueListener;
import app.util.AppUtils;

public final class EditImageTask extends AsyncTask {

    /**
     * Selects the branch in all three callbacks. Values 0 to 5 have their own cases, and any other
     * value takes the splash-dialog default.
     */
    public final int type;
    public final EditImageNav nav;

    public EditImageTask(EditImageNav nav, int type) {
        this.type = type;
        this.nav = nav;
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.type) {
            default: {
                // Default type: doInBackground returned the splash bitmap at index 0 and the 8.0f
                // blur at index 1.
                List list = (List) object;
                nav.setLoading(false);
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap blurBitmap = (Bitmap) list.get(1);
                SplashFragment splashDialog = new SplashFragment();
                splashDialog.splashBitmap = bitmap;
                splashDialog.blurBitmap = blurBitmap;
                splashDialog.listener = nav;
                splashDialog.show(nav.getSupportFragmentManager(), "SplashDialog");
                return;
            }
            case 0: {
                try {
                    // doInBackground returns null whether or not it failed, so the list size is
                    // what shows success. An empty list skips opening the panel but still clears
                    // loading.
                    if (nav.effectThumbnails != null && nav.effectThumbnails.size() > 0) {
                        nav.effectRecyclerView.setAdapter(new FilterAdapter(nav.effectThumbnails, nav, nav.getApplicationContext(), Arrays.asList(BitmapUtil.effects)));
                        nav.slideDown(nav.toolsPanel);
                        nav.slideUp(nav.overlayPanel);
                        nav.effectControls.setVisibility(View.VISIBLE);
                        nav.effectSeekBar.setProgress(100);
                    }
                    nav.setLoading(false);
                }
                catch (Exception exception) {}
                return;
            }
            case 1: {
                // Uses the filter thumbnails that doInBackground already added to
                // nav.filterThumbnails; the return value is null.
                nav.filterRecyclerView.setAdapter(new FilterAdapter(nav.filterThumbnails, nav, nav.getApplicationContext(), Arrays.asList(BitmapUtil.filters)));
                nav.slideDown(nav.toolsPanel);
                nav.slideUp(nav.filterPanel);
                nav.filterControls.setVisibility(View.VISIBLE);
                nav.filterSeekBar.setProgress(100);
                nav.setLoading(false);
                return;
            }
            case 2: {
                // Type 2 returns null when decoding failed, and that null is passed on as the
                // image source.
                Bitmap bitmap = (Bitmap) object;
                nav.photoEditorView.setImageSource(bitmap);
                nav.onImageChanged();
                return;
            }
            case 3: {
                Bitmap bitmap = (Bitmap) object;
                nav.photoEditorView.setImageSource(bitmap);
                // After the rendered bitmap becomes the source, the filter config is reset to an
                // empty string.
                nav.photoEditorView.setFilterEffect("");
                nav.setLoading(false);
                return;
            }
            case 4: {
                Bitmap bitmap = (Bitmap) object;
                nav.photoEditorView.setImageSource(bitmap);
                // Type 4 captured the stickers into the bitmap, so the live sticker list is
                // cleared. The GL view hidden in onPreExecute is then made opaque again.
                nav.photoEditorView.getStickers().clear();
                nav.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                nav.setLoading(false);
                nav.onImageChanged();
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) object;
                nav.setLoading(false);
                // The dialog gets the current unblurred photo plus the blurred copy built with
                // strength 5.0f.
                Bitmap currentBitmap = nav.photoEditorView.getCurrentBitmap();
                InstagramDialogFragment instagramDialog = new InstagramDialogFragment();
                instagramDialog.photoBitmap = currentBitmap;
                instagramDialog.blurredBitmap = bitmap;
                instagramDialog.presenter = nav;
                instagramDialog.show(nav.getSupportFragmentManager(), "InstaDialog");
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.type) {
            default: {
                nav.setLoading(true);
                return;
            }
            case 0: {
                nav.setLoading(true);
                return;
            }
            case 4: {
                // Hides the GL view while captureBitmap runs; onPostExecute restores the alpha to
                // 1.
                nav.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                nav.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] object) {
        switch (this.type) {
            default: {
                ArrayList list = new ArrayList();
                // The current bitmap is read twice: once for the splash version and once for an
                // 8.0f blur.
                list.add(BitmapUtil.createSplashBitmap(nav.photoEditorView.getCurrentBitmap()));
                list.add(BitmapUtil.blurBitmap(nav.photoEditorView.getCurrentBitmap(), 8.0f));
                return list;
            }
            case 0: {
                try {
                    // Clears and refills the nav's shared list from this background thread. Both
                    // success and failure return null, and onPostExecute checks the list's size.
                    nav.effectThumbnails.clear();
                    nav.effectThumbnails.addAll(BitmapUtil.createEffectThumbnails(ThumbnailUtils.extractThumbnail(nav.photoEditorView.getCurrentBitmap(), 150, 150)));
                    return null;
                }
                catch (Exception exception) {
                    return null;
                }
            }
            case 1: {
                nav.filterThumbnails.clear();
                // ThumbnailUtils crops a centered 150x150 thumbnail, so filtering works on a small
                // image rather than the full photo.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(nav.photoEditorView.getCurrentBitmap(), 150, 150);
                ArrayList results = new ArrayList();
                ProcessingSession session = ProcessingSession.getInstance();
                session.begin();
                CGEImageHandler cgeImageHandler = new CGEImageHandler();
                cgeImageHandler.initWithBitmap(thumbnail);
                FilterItem[] filters = BitmapUtil.filters;
                // Exactly the first 31 entries of BitmapUtil.filters are applied, one at a time on
                // the same handler. Each pass adds one result bitmap in filter order.
                for (int i = 0; i < 31; i++) {
                    cgeImageHandler.setFilterWithConfig(filters[i].filter);
                    cgeImageHandler.processFilters();
                    results.add(cgeImageHandler.getResultBitmap());
                }
                session.end();
                nav.filterThumbnails.addAll(results);
                return null;
            }
            case 2: {
                String[] paths = (String[]) object;
                Bitmap bitmap = null;
                try {
                    // Only paths[0] is used, and it is read as a local file.
                    Uri uri = Uri.fromFile(new File(paths[0]));
                    Bitmap source = MediaStore.Images.Media.getBitmap(nav.getContentResolver(), uri);
                    int height = source.getHeight();
                    int width = source.getWidth();
                    boolean landscape = width > height;
                    // limit the shorter side to 1920 pixels
                    if (1920 < Math.min(height, width)) {
                        float ratio = 1920.0f / (landscape ? height : width);
                        source = BitmapHelper.resizeBitmap(source, (int) (width * ratio), (int) (height * ratio));
                    }
                    // A second stream is opened on the same uri just to read the EXIF orientation.
                    // The scaled source is recycled only when rotation produced a different bitmap
                    // object.
                    Bitmap rotated = AppUtils.rotateBitmap(source, new ExifReader(nav.getContentResolver().openInputStream(uri)).readOrientation());
                    if (rotated != source) {
                        source.recycle();
                    }
                    bitmap = rotated;
                }
                catch (Exception exception) {
                    // Any failure while decoding, resizing or rotating leaves bitmap null, and
                    // that null is returned.
                    exception.printStackTrace();
                }
                return bitmap;
            }
            case 3: {
                Bitmap[] bitmaps = {null};
                PhotoEditorView photoEditorView = nav.photoEditorView;
                // Works the same way as BitmapLoadTask's fragment path: it reads the GL output
                // when the view is visible and the current bitmap otherwise.
                BitmapHolderCallback bitmapHolderCallback = new BitmapHolderCallback(bitmaps, 0);
                // A hidden GL view shows the photo unfiltered, so that photo is the result.
                if (photoEditorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                    GLSurfaceView surfaceView = photoEditorView.glSurfaceView;
                    BlurValueListener filterListener = new BlurValueListener(bitmapHolderCallback, 12);
                    surfaceView.queueEvent(new SurfaceEventRunnable(surfaceView, 0, filterListener));
                } else {
                    bitmapHolderCallback.setBitmap(photoEditorView.getCurrentBitmap());
                }
                // wait until the GL thread delivers the bitmap
                while (true) {
                    Bitmap bitmap = bitmaps[0];
                    // Polls every 100 ms with no timeout; interrupts are only logged.
                    if (bitmap != null) {
                        return bitmap;
                    }
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
            }
            case 4: {
                Bitmap[] bitmaps = {null};
                while (true) {
                    Bitmap bitmap = bitmaps[0];
                    if (bitmap != null) {
                        return bitmap;
                    }
                    try {
                        // Each outer pass asks for a capture and then polls slot 0 every 100 ms.
                        // If captureBitmap throws, the exception is swallowed and the outer loop
                        // calls captureBitmap again.
                        nav.photoEditor.captureBitmap(new BitmapHolderCallback(bitmaps, 1));
                        while (bitmaps[0] == null) {
                            try {
                                Thread.sleep(100L);
                            }
                            catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                            }
                        }
                    }
                    catch (Exception exception) {}
                }
            }
            case 5: {
                // A blurred copy with strength 5.0f becomes the Instagram dialog's background.
                return BitmapUtil.blurBitmap(nav.photoEditorView.getCurrentBitmap(), 5.0f);
            }
        }
    }
}
