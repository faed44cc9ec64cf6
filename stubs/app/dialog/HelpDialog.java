// Stand-in for appcompat's AlertDialog under a renamed name (bridge to the real class).
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class HelpDialog extends AlertDialog {

    public HelpDialog(Context context) {
        super(context);
    }
}
