// Stand-in for appcompat's AlertDialog.Builder under an obfuscated ads-package name.
package com.google.android.gms.internal.ads;

import android.content.Context;

import builder.DialogParams;
import dialog.TipDialog;

public class g3_2 {

    public final Context context;

    public final DialogParams x = new DialogParams();

    public g3_2(Context context) {
        this.context = context;
    }

    public TipDialog g() {
        TipDialog dialog = new TipDialog(context);
        dialog.setView(x.view);
        dialog.setCancelable(x.cancelable);
        return dialog;
    }
}
