/*
 * Click listener that turns the owning fragment's crop view clockwise on each tap.
 */
package app.crop;

import android.view.View;

public final class RotateClickListener implements View.OnClickListener {

    public final CropFragment fragment;

    public RotateClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // cropView is read at click time, so this uses whichever view the fragment assigned last.
        fragment.cropView.rotateClockwise();
    }
}
