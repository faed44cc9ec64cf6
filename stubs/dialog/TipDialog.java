// Stand-in for appcompat's AlertDialog under a renamed name (bridge to the real class).
package dialog;

import android.content.Context;

import i.f_2;

public class TipDialog extends f_2 {

    public TipDialog(Context context) {
        super(context);
    }
}
