// Stand-in for material's MotionTiming (delay, duration, interpolator, repeat).
package app.motion;

import android.animation.TimeInterpolator;

/**
 * Plain timing fields whose equality and hash treat any two interpolators of the same class as
 * equal.
 */
public class MotionTiming {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) o;
        return startDelay == other.startDelay && duration == other.duration
                && repeatCount == other.repeatCount && repeatMode == other.repeatMode
                && interpolatorClass() == other.interpolatorClass();
    }

    @Override
    public int hashCode() {
        int result = (int) (startDelay ^ (startDelay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (interpolatorClass() == null ? 0 : interpolatorClass().hashCode());
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    private Class<?> interpolatorClass() {
        return interpolator == null ? null : interpolator.getClass();
    }
}
