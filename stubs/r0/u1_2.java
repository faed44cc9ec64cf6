// Stand-in for androidx WindowInsetsCompat under its obfuscated API (bridge: letters hand on to the real getters).
package r0;

import androidx.core.view.WindowInsetsCompat;

public class u1_2 extends WindowInsetsCompat {
    public final s1_2 a = new s1_2(this);

    public u1_2(WindowInsetsCompat src) {
        super(src);
    }

    public int a() {
        return getSystemWindowInsetBottom();
    }

    public int b() {
        return getSystemWindowInsetLeft();
    }

    public int c() {
        return getSystemWindowInsetRight();
    }

    public int d() {
        return getSystemWindowInsetTop();
    }

    public u1_2 f(int left, int top, int right, int bottom) {
        return new u1_2(replaceSystemWindowInsets(left, top, right, bottom));
    }
}
