// Stand-in for the ads SDK's background ad-load runnable (hands on to the no-ad loader).
package ads;

import android.content.Context;

public class AdLoadRunnable implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AdLoadCallback callback;
    public final int kind;

    public AdLoadRunnable(Context context, AdRequest request, AdLoadCallback callback, int kind) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new AdLoader(context, request.builder).load(callback);
    }
}
