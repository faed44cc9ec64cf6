// Stand-in for ContextCompat under its renamed API (bridge to the real class).
package g0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class h_2 extends ContextCompat {

    protected h_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
