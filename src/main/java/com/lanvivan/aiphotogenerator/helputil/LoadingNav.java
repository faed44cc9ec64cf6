package com.lanvivan.aiphotogenerator.helputil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.aiphotogenerator.R;

/**
 * Shown while the image is generated; it closes itself once the result screen covers it.
 */
public class LoadingNav extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_loading);
    }

    @Override
    protected void onStop() {
        // Finishing in onStop also closes this screen when the user leaves the app, not only when
        // a result screen covers it.
        super.onStop();
        // A rotation recreates the screen instead of closing it.
        if (!isChangingConfigurations()) {
            finish();
        }
    }
}
