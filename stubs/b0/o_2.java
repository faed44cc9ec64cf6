// Stand-in for ConstraintSet under its renamed API (bridge to the real class).
package b0;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class o_2 extends ConstraintSet {

    public void c(ConstraintLayout layout) {
        clone(layout);
    }

    public void d(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
