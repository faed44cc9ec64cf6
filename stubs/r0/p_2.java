// Stand-in for androidx OnApplyWindowInsetsListener under its obfuscated API (bridge).
package r0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface p_2 extends OnApplyWindowInsetsListener {
    u1_2 b(View v, u1_2 u);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return b(v, insets instanceof u1_2 ? (u1_2) insets : new u1_2(insets));
    }
}
