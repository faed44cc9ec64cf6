package com.lanvivan.aiphotogenerator.Nav;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.aiphotogenerator.R;

import app.editor.FinalActBackClickListener;
import app.editor.FinalActGeneratorClickListener;

/**
 * Shown after the editor or the collage maker saved; both buttons lead to a fresh generator.
 */
public class FinalActNav extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_final);
        findViewById(R.id.btnBack).setOnClickListener(new FinalActBackClickListener(this));
        findViewById(R.id.btnGenerate).setOnClickListener(new FinalActGeneratorClickListener(this));
    }
}
