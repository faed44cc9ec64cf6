/*
 * Toggles the fragment's folder popup from the folder bar and swaps the direction icon. A click
 * while the popup shows dismisses it; otherwise the popup is resized to the current folder count
 * and then shown.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;

import com.lanvivan.aiphotogenerator.R;

public final class FolderToggleListener implements View.OnClickListener {

    public final PhotoPickerFragment fragment;

    public final ImageView directIcon;

    public FolderToggleListener(PhotoPickerFragment fragment, ImageView directIcon) {

        this.fragment = fragment;
        this.directIcon = directIcon;
    }

    @Override
    public void onClick(View view) {

        if (fragment.folderPopup.isShowing()) {

            fragment.folderPopup.dismiss();
            directIcon.setImageResource(R.drawable.arrow_up);

        } else if (!fragment.getActivity().isFinishing()) {

            fragment.updatePopupHeight();
            directIcon.setImageResource(R.drawable.arrow);
            fragment.folderPopup.show();
        }
    }
}
