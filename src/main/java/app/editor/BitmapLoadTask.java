/*
 * Runs one of two background bitmap jobs, picked at construction by type, and hands the result
 * back on the UI thread. Type 0 takes the EditImageNav photo and pairs it with either a
 * desaturated copy, made by a CGE handler inside a ProcessingSession, or a blurred copy. It then
 * opens a SplashFragment with that pair. Type 1 makes a PhotoEditorFragment's dialog untouchable
 * and gets the rendered bitmap from the GL thread or from the view. It then sets that bitmap as
 * the fragment's image, restores touch and may pass it on to the host editor. onPreExecute,
 * doInBackground and onPostExecute all branch on the same type field.
 */
package app.editor;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGEImageHandler;

import app.filter.BitmapUtil;
import app.beauty.PhotoEditorFragment;
import glview.GLImageView;
import glview.GLViewTask;
import app.glview.SurfaceEventRunnable;
import app.processing.ProcessingSession;
import common.DelayedRunnable;
import app.splash.BlurValueListener;
import app.splash.SplashFragment;

public final class BitmapLoadTask extends AsyncTask {

    /**
     * Decides every branch. 0 means target is an EditImageNav. Any other value, which both
     * fragment constructors set to 1, means target is a PhotoEditorFragment.
     */
    public final int type;
    /**
     * For type 0, true gives a desaturated copy in splash mode and false a blurred copy. For type
     * 1, true makes onPostExecute pass the bitmap to the fragment's listener and dismiss the
     * fragment.
     */
    public boolean useSaturation;
    public final Object target;

    public BitmapLoadTask(EditImageNav editImageNav, boolean useSaturation) {
        this.type = 0;
        this.target = editImageNav;
        this.useSaturation = useSaturation;
    }

    public BitmapLoadTask(PhotoEditorFragment fragment) {
        this.type = 1;
        this.target = fragment;
    }

    /**
     * The int argument is never read. This constructor differs from the one above only by setting
     * useSaturation to true.
     */
    public BitmapLoadTask(PhotoEditorFragment fragment, int ignored) {
        this.type = 1;
        this.target = fragment;
        this.useSaturation = true;
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.type) {
            default: {
                // Type 1 result: the bitmap that doInBackground finished polling for.
                Bitmap bitmap = (Bitmap) object;
                PhotoEditorFragment editorFragment = (PhotoEditorFragment) this.target;
                editorFragment.photoEditorView.setImageSource(bitmap);
                editorFragment.loadingView.setVisibility(View.GONE);
                // Any failure while clearing the flag is swallowed, so the GL queueing and
                // hand-off below still run.
                try {
                    // Set in onPreExecute to block input while loading.
                    editorFragment.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                catch (Exception exception) {}
                GLImageView surfaceView = editorFragment.glSurfaceView;
                DelayedRunnable delayedRunnable = new DelayedRunnable(this, 24);
                // The delayed runnable is queued on the GL thread only when the view already has
                // an image handler; otherwise nothing is queued.
                if (surfaceView.imageHandler != null) {
                    surfaceView.queueEvent(new GLViewTask(surfaceView, delayedRunnable, 0));
                }
                if (this.useSaturation) {
                    // Requires the fragment's listener to be an EditImageNav; any other listener
                    // type fails this cast.
                    EditImageNav editImageNav = (EditImageNav) editorFragment.listener;
                    editImageNav.photoEditorView.setImageSource(bitmap);
                    editImageNav.currentMode = 1;
                    editorFragment.dismiss();
                }
                return;
            }
            case 0: {
                // doInBackground put the original photo at index 0 and the processed copy at index
                // 1.
                List list = (List) object;
                EditImageNav editImageNav = (EditImageNav) this.target;
                // Splash mode shows the photo over its grey copy with no blur bitmap. The other
                // mode shows it over the blurred copy with no splash bitmap.
                if (this.useSaturation) {
                    Bitmap bitmap = (Bitmap) list.get(0);
                    Bitmap grayBitmap = (Bitmap) list.get(1);
                    SplashFragment splashFragment = new SplashFragment();
                    splashFragment.blurBitmap = null;
                    splashFragment.backgroundBitmap = bitmap;
                    splashFragment.splashBitmap = grayBitmap;
                    splashFragment.listener = editImageNav;
                    splashFragment.isSplashMode = true;
                    splashFragment.show(editImageNav.getSupportFragmentManager(), "SplashDialog");
                } else {
                    Bitmap bitmap = (Bitmap) list.get(0);
                    Bitmap blurBitmap = (Bitmap) list.get(1);
                    SplashFragment splashFragment = new SplashFragment();
                    splashFragment.blurBitmap = blurBitmap;
                    splashFragment.backgroundBitmap = bitmap;
                    splashFragment.splashBitmap = null;
                    splashFragment.listener = editImageNav;
                    splashFragment.isSplashMode = false;
                    splashFragment.show(editImageNav.getSupportFragmentManager(), "SplashDialog");
                }
                editImageNav.setLoading(false);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.type) {
            default: {
                PhotoEditorFragment editorFragment = (PhotoEditorFragment) this.target;
                // Blocks touches on the dialog window until onPostExecute clears the same flag.
                editorFragment.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                editorFragment.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            case 0: {
                ((EditImageNav) this.target).setLoading(true);
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] object) {
        switch (this.type) {
            default: {
                // One-element array shared with the callback; the loop below watches slot 0.
                Bitmap[] bitmaps = {null};
                PhotoEditorView photoEditorView = ((PhotoEditorFragment) this.target).photoEditorView;
                // The index 2 takes the callback's default branch, which still writes slot 0.
                BitmapHolderCallback bitmapHolderCallback = new BitmapHolderCallback(bitmaps, 2);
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
                    // There is no timeout: polling repeats every 100 ms until a non-null bitmap
                    // shows up, and an interrupt is only logged before the next check.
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
            case 0: {
                Bitmap bitmap = ((EditImageNav) this.target).photoEditorView.getCurrentBitmap();
                ArrayList list = new ArrayList();
                list.add(bitmap);
                if (this.useSaturation) {
                    ProcessingSession session = ProcessingSession.getInstance();
                    // The CGE handler work is bracketed by begin and end on the shared session.
                    session.begin();
                    CGEImageHandler cgeImageHandler = new CGEImageHandler();
                    cgeImageHandler.initWithBitmap(bitmap);
                    // The config sets saturation to 0, so the second list entry is a grey copy of
                    // the photo.
                    cgeImageHandler.setFilterWithConfig("@adjust saturation 0");
                    cgeImageHandler.processFilters();
                    Bitmap resultBitmap = cgeImageHandler.getResultBitmap();
                    session.end();
                    list.add(resultBitmap);
                } else {
                    // Without saturation, the second entry is a blurred copy made with strength
                    // 3.0f.
                    list.add(BitmapUtil.blurBitmap(bitmap, 3.0f));
                }
                return list;
            }
        }
    }
}
