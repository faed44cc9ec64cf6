/*
 * An edit text that catches the back key before the input method handles it: it hides the soft
 * keyboard, tells the linked editor dialog's listener that editing closed, and dismisses that
 * dialog. setDialogFragment must be called before a back press reaches this view.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import text.TextEditorDialogFragment;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public TextEditorDialogFragment dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setDialogFragment(TextEditorDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key: hide the keyboard and close the editor dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager mgr =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getWindowToken(), 0);
            dialogFragment.editorListener.onClose();
            dialogFragment.dismiss();
        }
        // Returning false lets the key event carry on through normal dispatch after the dialog has
        // been closed.
        return false;
    }
}
