package com.bumptech.glide;

import android.content.Context;

/**
 * Stored notch/keyboard inset for the text dialog, kept in the app's preferences.
 */
public final class d_2 {

    public static int y(Context context) {
        return context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getInt("height_of_notch", 0);
    }

    public static void O(Context context, int height) {
        context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit().putInt("height_of_notch", height).apply();
    }
}
