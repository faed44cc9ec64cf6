package request;

import java.util.List;

import app.picker.PhotoPickerFragment;

/**
 * Continuation chosen by kind. Kind 5 puts freshly loaded folders into a PhotoPickerFragment.
 */
public class ActivityLaunchRequest {

    /**
     * Must be a PhotoPickerFragment.
     */
    public final Object target;
    public final int kind;

    public ActivityLaunchRequest(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onFoldersLoaded(List folders) {
        switch (kind) {
            default: {
                PhotoPickerFragment fragment = (PhotoPickerFragment) target;
                // After onDestroy the list is gone and late results are dropped.
                if (fragment.selectedItems == null) {
                    return;
                }
                // Refilling the same list object keeps every holder of it looking at the new
                // folders.
                fragment.selectedItems.clear();
                fragment.selectedItems.addAll(folders);
                fragment.photoAdapter.refresh();
                fragment.folderAdapter.notifyDataSetChanged();
                fragment.updatePopupHeight();
                return;
            }
        }
    }
}
