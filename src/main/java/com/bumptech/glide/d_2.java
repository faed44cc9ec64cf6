package com.bumptech.glide;

import android.content.Context;

/**
 * Stored notch height (y) and keyboard height (O) for the text dialog, kept in the app's
 * preferences; O must not change what y reads, or the padding grows each time the keyboard shows.
 */
public final class d_2 {

    public static int y(Context context) {
        return context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getInt("height_of_notch", 0);
    }

    public static void O(Context context, int height) {
        context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit().putInt("height_of_keyboard", height).apply();
    }
}
