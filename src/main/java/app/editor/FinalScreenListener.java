package app.editor;

import android.app.Activity;

/**
 * A task that knows the screen to close once the result screen is opened.
 */
public interface FinalScreenListener {
    /**
     * The screen that is closed after the result screen has been opened.
     */
    Activity getActivity();
}
