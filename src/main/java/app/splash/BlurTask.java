/*
 * Blurs the fragment's background bitmap off the UI thread and shows the result in its splash
 * view. onPreExecute turns the fragment's loading state on, doInBackground blurs with the given
 * radius, and onPostExecute turns loading off before setting the blurred image.
 */
package app.splash;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.filter.BitmapUtil;

public final class BlurTask extends AsyncTask {

    public final SplashFragment fragment;

    public final float radius;

    public BlurTask(SplashFragment fragment, float radius) {
        super();
        this.fragment = fragment;
        this.radius = radius;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return BitmapUtil.blurBitmap(fragment.backgroundBitmap, radius);
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        fragment.setLoading(false);
        fragment.splashView.setImageBitmap(bitmap);
    }

    @Override
    public void onPreExecute() {
        fragment.setLoading(true);
    }
}
