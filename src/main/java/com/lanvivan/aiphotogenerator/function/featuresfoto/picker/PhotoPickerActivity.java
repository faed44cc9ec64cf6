/*
 * Hosts a full-screen photo picker screen. It reads launch options from the starting intent, packs
 * them into arguments for a single picker fragment, and attaches an action listener to that
 * fragment's photo adapter. The fragment is first looked up by the tag "tag", so one the fragment
 * manager restored after recreation is reused instead of replaced. The toolbar's home button acts
 * as back.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.picker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.lanvivan.aiphotogenerator.R;

import base.NavHost;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.picker.PhotoPickerFragment;

import java.util.ArrayList;

import listeners.ActionListener;

public class PhotoPickerActivity extends NavHost {

    public PhotoPickerFragment photoPickerFragment;
    public int maxCount = 9;
    public ArrayList<String> originalPhotos = null;
    public boolean mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is removed and full-screen flags are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When these extras are absent, the camera is shown, GIFs are hidden and preview is
        // enabled.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true),
                showGif = getIntent().getBooleanExtra("SHOW_GIF", false),
                previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);

        this.mainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);

        setContentView(R.layout.nav_photo_picker);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.tap_to_select));
        // 2 × 12.5 gives an elevation of 25.
        getSupportActionBar().setElevation(2*12.5f);

        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        final int columnNumber = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        photoPickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (photoPickerFragment == null) {
            Bundle args = new Bundle();
            args.putBoolean("camera", showCamera);
            args.putBoolean("gif", showGif);
            args.putBoolean("PREVIEW_ENABLED", previewEnable);
            args.putInt("column", columnNumber);
            args.putInt("count", maxCount);
            args.putStringArrayList("origin", originalPhotos);
            photoPickerFragment = new PhotoPickerFragment();
            photoPickerFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, photoPickerFragment, "tag");
            transaction.commit();
            // Runs the commit at once so the fragment goes through its pending lifecycle steps
            // now, before its photoAdapter is read just after this block.
            fragmentManager.executePendingTransactions();
        }
        photoPickerFragment.photoAdapter.listener = new ActionListener(this, 24);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home (the toolbar's up arrow) behaves like the back button.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
