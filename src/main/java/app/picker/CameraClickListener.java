/*
 * Passes each click to the fragment's launchCamera; the fragment installs it as the photo
 * adapter's camera click listener.
 */
package app.picker;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {

    public final PhotoPickerFragment fragment;

    public CameraClickListener(PhotoPickerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.launchCamera();
    }
}
