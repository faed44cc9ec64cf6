// Stand-in for appcompat's AlertDialog under its obfuscated name (bridge to the real class).
package i;

import android.content.Context;

import app.dialog.HelpDialog;

public class f_2 extends HelpDialog {

    public f_2(Context context) {
        super(context);
    }
}
