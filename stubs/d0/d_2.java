// Stand-in for androidx CoordinatorLayout.LayoutParams under its obfuscated API (bridge).
package d0;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class d_2 extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
