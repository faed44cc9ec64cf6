// Stand-in for androidx LinearLayoutManager under its renamed API (bridge to the real class).
package z1;

import android.view.View;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    // The three-argument constructor does not use the Context.
    public LinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public boolean d() {
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollHorizontally() {
        return d();
    }

    public int L0() {
        return findFirstVisibleItemPosition();
    }

    public int M0() {
        return findLastVisibleItemPosition();
    }

    public View q(int position) {
        return findViewByPosition(position);
    }
}
