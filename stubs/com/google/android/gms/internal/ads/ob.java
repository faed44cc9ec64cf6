// Stand-in for the ads SDK's multi-kind Runnable; only kind 6 (pad the text dialog above the keyboard) is used.
package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ob implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ob(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                View view = ((Fragment) target).getView();
                if (view != null) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
                }
                return;
            }
            default:
                return;
        }
    }
}
