// Stand-in for the ads SDK's background ad-load runnable (hands on to the no-ad loader).
package app.shared;

import android.content.Context;

import com.google.android.gms.internal.ads.op;

public class ActionRunnable implements Runnable {
    public final Context context;
    public final j6.d_2 request;
    public final c7.a_2 callback;
    public final int kind;

    public ActionRunnable(Context context, j6.d_2 request, c7.a_2 callback, int kind) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new op(context, request.a).a(callback);
    }
}
