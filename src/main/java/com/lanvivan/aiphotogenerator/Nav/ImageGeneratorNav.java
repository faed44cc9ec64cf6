/*
 * Reads a prompt for generation and opens the photo editor or the collage maker with what the
 * photo pickers return. The three buttons are handed to listener classes that receive this
 * activity. checkPermissions and askForPermissions expose one permission set chosen by API level,
 * and onActivityResult routes picker results by request code.
 */
package com.lanvivan.aiphotogenerator.Nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvivan.aiphotogenerator.R;

import app.editor.GenerateImageClickListener;
import app.editor.GeneratorAdClickListener;
import app.editor.GeneratorRewardClickListener;

/**
 * Start screen: a prompt with Generate, plus the entries to edit a photo and to make a collage.
 * The photo pickers answer here (233 single photo, 1001 collage photos).
 */
public class ImageGeneratorNav extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_image_generator);
        EditText promptField = findViewById(R.id.etPrompt);
        findViewById(R.id.btnGenerate).setOnClickListener(new GenerateImageClickListener(this, promptField));
        findViewById(R.id.btnEditPhoto).setOnClickListener(new GeneratorAdClickListener(this));
        findViewById(R.id.btnCollage).setOnClickListener(new GeneratorRewardClickListener(this));
    }

    // The same sets as the editor's save asks for, so that they are granted by then.
    private String[] permissions() {
        // API 33 and up asks for camera and READ_MEDIA_IMAGES, 29 to 32 for camera and read
        // storage, and below 29 for camera plus write and read storage.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
        } else if (sdkInt >= Build.VERSION_CODES.Q) {
            return new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        return new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    public boolean checkPermissions() {
        for (String permission : permissions()) {
            // True only if every permission in the set is granted; on API 30 that means two
            // checks, and the first denied one returns false.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askForPermissions() {
        // Asks for the whole set at once, with request code 1.
        ActivityCompat.requestPermissions(this, permissions(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 233) {
            Intent intent = new Intent(this, EditImageNav.class);
            // Only the first path in SELECTED_PHOTOS goes to the editor, as its path extra.
            intent.putExtra("path", data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
            startActivity(intent);
        } else if (requestCode == 1001) {
            Intent intent = new Intent(this, CollageMakerNav.class);
            // Every extra of the picker's result is copied into the collage intent unchanged.
            intent.putExtras(data);
            startActivity(intent);
        }
    }
}
