package app.crop;

import android.view.View;

/**
 * A tap on the close button dismisses the fragment.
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
