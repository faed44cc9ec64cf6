// Stand-in for emoji2's obfuscated EditText helper (keeps the view).
package g1;

import android.widget.EditText;

public class a_2 {
    public final EditText editText;

    public a_2(EditText editText) {
        this.editText = editText;
    }
}
