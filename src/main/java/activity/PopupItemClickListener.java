/*
 * Handles taps in the folder popup: it closes the popup, shows the tapped folder's name in
 * folderView and points the photo grid at that folder, then rebinds the grid. The switch has only
 * a default branch, so every kind value takes this same path.
 */
package activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.picker.PhotoPickerFragment;
import model.PhotoFolder;

/**
 * Folder list click chosen by kind. Kind 1 closes the popup and shows the chosen folder's photos
 * and name.
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final PhotoPickerFragment fragment;
    public final int kind;
    public final TextView folderView;

    public PopupItemClickListener(PhotoPickerFragment fragment, int kind, TextView folderView) {
        this.fragment = fragment;
        this.kind = kind;
        this.folderView = folderView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            default: {
                fragment.folderPopup.dismiss();
                // Relies on fragment.selectedItems listing folders in the same order as
                // photoAdapter.folders, because the same position indexes both.
                PhotoFolder folder = (PhotoFolder) fragment.selectedItems.get(position);
                folderView.setText(folder.name);
                fragment.photoAdapter.currentFolderIndex = position;
                fragment.photoAdapter.refresh();
                return;
            }
        }
    }
}
