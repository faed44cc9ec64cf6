package app.editor;

import android.content.Context;

/**
 * Stored notch height and keyboard height for the text dialog, kept in the app's preferences;
 * saveKeyboardHeight must not change what getNotchHeight reads, or the padding grows each time
 * the keyboard shows.
 */
public final class EditorPreferences {

    public static int getNotchHeight(Context context) {
        // Reads a different key from the one saveKeyboardHeight writes; 0 when nothing has been
        // stored.
        return context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getInt("height_of_notch", 0);
    }

    public static void saveKeyboardHeight(Context context, int height) {
        // apply writes in the background, so a read straight after may still see the old value.
        context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit().putInt("height_of_keyboard", height).apply();
    }
}
