// Stand-in for CGE's GL result-bitmap reader: hands the GL view's current (filtered) bitmap to the listener.
package app.glview;

import android.opengl.GLSurfaceView;

import app.splash.BlurValueListener;
import glview.GLImageView;

public class SurfaceEventRunnable implements Runnable {
    public final GLSurfaceView surfaceView;
    public final int kind;
    public final BlurValueListener listener;

    public SurfaceEventRunnable(GLSurfaceView surfaceView, int kind, BlurValueListener listener) {
        this.surfaceView = surfaceView;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        GLImageView view = (GLImageView) surfaceView;
        listener.get(view.imageHandler == null ? null : view.imageHandler.getResultBitmap());
    }
}
