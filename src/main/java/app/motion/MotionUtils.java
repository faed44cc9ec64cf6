/*
 * Shared interpolator instances, plus helpers for linear interpolation of floats and ints and for
 * clamped range mapping.
 */
package app.motion;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {
	public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

	public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

	public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

	public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

	public static float lerp(float startValue, float endValue, float fraction) {
		// fraction is not clamped, so lerp(0, 10, 1.5f) gives 15.
		return (endValue - startValue) * fraction + startValue;
	}

	public static float mapRangeClamped(
			float outputRangeStart, float outputRangeEnd, float inputRangeStart, float inputRangeEnd, float progress) {
		// Argument order is output range, then input range, then progress. For example, (100, 200,
		// 0, 1, 0.25f) lerps 100 to 200 at 0.25 and gives 125. Equal input bounds never divide by
		// zero, because one of the first two tests catches every progress value.
		return progress <= inputRangeStart
				? outputRangeStart
				: progress >= inputRangeEnd
				? outputRangeEnd
				: lerp(
				outputRangeStart,
				outputRangeEnd,
				(progress - inputRangeStart) / (inputRangeEnd - inputRangeStart));
	}

	public static int lerpInt(int startValue, int endValue, float fraction) {
		// Only the step is rounded: lerpInt(0, 10, 0.25f) is 0 + round(2.5) = 3, while lerpInt(10,
		// 0, 0.25f) is 10 + round(-2.5) = 8.
		return startValue + Math.round(fraction * (endValue - startValue));
	}
}
