// Stand-in for Firebase measurement's loggers, one per level and origin.
package f8;

import android.util.Log;

import com.google.android.gms.internal.ads.mn;

public class l0_2 {
    public final mn B = new mn(Log.ERROR);
    public final mn C = new mn(Log.ERROR);
    public final mn D = new mn(Log.ERROR);
    public final mn E = new mn(Log.WARN);
    public final mn F = new mn(Log.WARN);
    public final mn G = new mn(Log.WARN);
    public final mn H = new mn(Log.INFO);
    public final mn I = new mn(Log.DEBUG);
    public final mn J = new mn(Log.VERBOSE);
}
