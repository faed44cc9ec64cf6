/*
 * Lets the user pick photos for the collage with a minimum and maximum count taken from the
 * launching intent. The picker fragment is found by tag, or created with the maximum as its count,
 * and its adapter is given a listener. onSelectionChanged keeps the counter text and the Done
 * button in step with the adapter's selection list and drops a pick past the maximum. Done hands
 * back a copy of that list.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import app.picker.PhotoPickerFragment;
import listeners.ActionListener;

/**
 * Gallery picker of the collage: between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE photos;
 * Done returns their paths as "KEY_DATA_RESULT".
 */
public class PickImageActivity extends AppCompatActivity {

    public int minCount = 2;
    public int maxCount = 9;
    public PhotoPickerFragment pickerFragment;
    public TextView countView;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to the same 2 and 9 as the field defaults.
        minCount = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 2);
        maxCount = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 9);
        setContentView(R.layout.nav_pick_image);
        countView = findViewById(R.id.tvSelectedCount);
        doneButton = findViewById(R.id.btnDone);

        // Looking up by tag lets a recreated activity reuse the fragment the manager restored,
        // instead of stacking a second one.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            Bundle args = new Bundle();
            args.putBoolean("camera", false);
            args.putBoolean("gif", false);
            args.putInt("column", 3);
            args.putInt("count", maxCount);
            pickerFragment = new PhotoPickerFragment();
            pickerFragment.setArguments(args);
            // commitNow runs the transaction at once rather than later, before the following lines
            // reach photoAdapter.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, pickerFragment, "tag").commitNow();
        }
        pickerFragment.photoAdapter.listener = new ActionListener(this, 25);
        doneButton.setOnClickListener(new DoneClick());
        // Sets the counter and the Done state for whatever is already selected, for example a
        // selection kept across recreation.
        onSelectionChanged(pickerFragment.photoAdapter.originalPhotos);
    }

    public void onSelectionChanged(ArrayList<String> selected) {
        // A tap past the limit is undone.
        if (selected.size() > maxCount) {
            // The last element is taken as the newest pick. With a maximum of 9, a tenth photo is
            // removed again and the adapter is refreshed so its check mark disappears.
            selected.remove(selected.size() - 1);
            pickerFragment.photoAdapter.refresh();
            Toast.makeText(this, getString(R.string.pick_image_limit, maxCount), Toast.LENGTH_SHORT).show();
        }
        countView.setText(getString(R.string.pick_image_count, selected.size(), minCount, maxCount));
        // Done stays disabled until the minimum is reached, for example with fewer than 2 photos
        // by default.
        doneButton.setEnabled(selected.size() >= minCount);
    }

    final class DoneClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ArrayList<String> selected = pickerFragment.photoAdapter.originalPhotos;
            if (selected.size() < minCount) {
                return;
            }
            // A new list is sent so later changes to the adapter's list do not alter the result.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(selected)));
            finish();
        }
    }
}
