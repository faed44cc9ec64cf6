// Stand-in for androidx WindowInsetsCompat's obfuscated Impl (consumed state of the insets).
package r0;

import androidx.core.view.WindowInsetsCompat;

public class s1_2 {
    public final WindowInsetsCompat insets;

    public s1_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean m() {
        return insets.isConsumed();
    }
}
