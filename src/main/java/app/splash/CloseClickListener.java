/*
 * Closes the splash fragment by calling dismiss on it when its close control is clicked.
 */
package app.splash;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public CloseClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
    }
}
