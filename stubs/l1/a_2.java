// Stand-in for androidx interpolator's look-up-table interpolators by kind (0 linearOutSlowIn, 1 fastOutSlowIn, 2 fastOutLinearIn).
package l1;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class a_2 implements Interpolator {
    public final int kind;
    public final Interpolator interpolator;

    public a_2(int kind) {
        this.kind = kind;
        if (kind == 0) {
            interpolator = new LinearOutSlowInInterpolator();
        } else if (kind == 1) {
            interpolator = new FastOutSlowInInterpolator();
        } else {
            interpolator = new FastOutLinearInInterpolator();
        }
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
