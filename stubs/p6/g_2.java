// Stand-in for the ads SDK's search-ad web view task (request data, signals future, web view).
package p6;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ya_2;

import java.util.concurrent.Future;

import n4.k_2;

public class g_2 {

    public Context z;

    public k_2 A = new k_2();

    public WebView B;

    public ya_2 D;

    public Future y;

    public String p() {
        return "about:blank";
    }
}
