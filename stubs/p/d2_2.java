// Stand-in for appcompat's ListPopupWindow under its renamed API (popup V, handler R, resize runnable N), as its touch interceptor reads it.
package p;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class d2_2 {
    public PopupWindow V;
    public final Handler R = new Handler(Looper.getMainLooper());
    public Runnable N;
}
