// Stand-in for the ads SDK's ad loader used by ActionHolder.loadAd (loads no ad).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class op {
    public final Context context;
    public final Object request;

    public op(Context context, Object request) {
        this.context = context;
        this.request = request;
    }

    public void a(c7.a_2 callback) {
    }
}
