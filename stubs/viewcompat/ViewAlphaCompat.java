// Stand-in for androidx transition's ViewUtils alpha API (transition alpha of a view).
package viewcompat;

import android.view.View;

public class ViewAlphaCompat {
    public static void setAlpha(View v, float alpha) {
        v.setTransitionAlpha(alpha);
    }

    public static float getAlpha(View v) {
        return v.getTransitionAlpha();
    }
}
