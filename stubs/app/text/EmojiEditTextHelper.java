// Stand-in for emoji2's EditText helper (keeps the view).
package app.text;

import android.widget.EditText;

public class EmojiEditTextHelper {
    public final EditText editText;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
