// Stand-in for appcompat's ListPopupWindow as its touch interceptor reads it (the hidden popup window, handler and resize runnable).
package popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class ListPopupState {
    public PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable resizePopupRunnable;
}
