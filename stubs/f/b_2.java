// Stand-in for the renamed LayoutInflater helper (inflate with the parent's context).
package f;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class b_2 {

    public static View g(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
