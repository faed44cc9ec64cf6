// Stand-in for the ads SDK's ad loader used by ActionHolder.loadAd (loads no ad).
package ads;

import android.content.Context;

public class AdLoader {
    public final Context context;
    public final Object request;

    public AdLoader(Context context, Object request) {
        this.context = context;
        this.request = request;
    }

    public void load(AdLoadCallback callback) {
    }
}
