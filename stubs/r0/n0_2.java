// Stand-in for androidx ViewCompat under its obfuscated API (bridge to ViewCompat.onApplyWindowInsets).
package r0;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class n0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    public static u1_2 m(View v, u1_2 u) {
        return new u1_2(ViewCompat.onApplyWindowInsets(v, u));
    }
}
