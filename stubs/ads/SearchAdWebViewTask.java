// Stand-in for the ads SDK's search-ad web view task (request data, signals future, web view).
package ads;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

public class SearchAdWebViewTask {

    public Context context;

    public SearchAdRequestData requestData = new SearchAdRequestData();

    public WebView webView;

    public AdSignalsHelper adSignals;

    public Future signalsFuture;

    public String getBaseUrl() {
        return "about:blank";
    }
}
