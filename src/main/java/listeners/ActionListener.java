package listeners;

import android.app.Activity;
import android.content.Intent;

import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.PhotoPickerActivity;
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.ArrayList;

/**
 * Selection listener of the photo grid, chosen by kind. Kind 24 (PhotoPickerActivity) returns
 * the selection as "SELECTED_PHOTOS" once it reaches maxCount. Kind 25 (PickImageActivity) keeps
 * the selection within its limits and updates its Done button.
 */
public class ActionListener {

    /**
     * For kind 25 this must be a PickImageActivity; for every other kind, a PhotoPickerActivity.
     */
    public final Object target;
    public final int kind;

    public ActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSelectionChanged(ArrayList<String> selected) {
        switch (kind) {
            case 25: {
                ((PickImageActivity) target).onSelectionChanged(selected);
                return;
            }
            default: {
                PhotoPickerActivity activity = (PhotoPickerActivity) target;
                // Below maxCount nothing happens. With maxCount 0 or less, the first call returns
                // even an empty selection. The list is copied, so later changes to selected do not
                // reach the result.
                if (selected.size() >= activity.maxCount) {
                    activity.setResult(Activity.RESULT_OK,
                            new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(selected)));
                    activity.finish();
                }
                return;
            }
        }
    }
}
