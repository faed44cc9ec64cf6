package app.crop;

import android.view.View;

/**
 * A tap on the close button calls the fragment's c0 with both flags false.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final CropFragment fragment;

    public CloseClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
