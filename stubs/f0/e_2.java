// Stand-in for ActivityCompat under its renamed API (bridge to the real class).
package f0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class e_2 extends ActivityCompat {

    protected e_2() {
    }

    public static void f(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
