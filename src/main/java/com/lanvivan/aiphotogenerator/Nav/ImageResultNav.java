package com.lanvivan.aiphotogenerator.Nav;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanvivan.aiphotogenerator.R;

import app.editor.ResultBackClickListener;
import app.editor.ResultBitmapTarget;

/**
 * Shows the generated image from the file in extra "path"; Save is wired once the image has
 * loaded (ResultBitmapTarget).
 */
public class ImageResultNav extends AppCompatActivity {

    public ImageView resultImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_image_result);
        resultImage = findViewById(R.id.imgResult);
        findViewById(R.id.btnBack).setOnClickListener(new ResultBackClickListener(this));
        // Glide decodes the file off the main thread, bound to this screen's lifecycle, and hands
        // the bitmap to ResultBitmapTarget.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("path")).into(new ResultBitmapTarget(this));
    }
}
