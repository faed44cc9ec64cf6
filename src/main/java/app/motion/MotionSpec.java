/*
 * Builds per-property animation timings from ObjectAnimators, either from a list or from an
 * inflated animator resource. createFromResource loads the resource and either unwraps an
 * AnimatorSet into its child animations or wraps a single animator in a one-item list. It then
 * hands the list to createFromAnimators. For each animator, that method stores the
 * PropertyValuesHolder array and a MotionTiming, both keyed by property name. A later animator for
 * the same property therefore replaces an earlier one. Equality and hashing use only the timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
	public final SimpleArrayMap timings = new SimpleArrayMap();
	public final SimpleArrayMap propertyValues = new SimpleArrayMap();

	public static MotionSpec createFromAnimators(ArrayList animators) {
		MotionSpec motionSpec = new MotionSpec();
		int size = animators.size();
		for (int i = 0; i < size; i++) {
			Animator animator = (Animator) animators.get(i);
			// Any other animator type aborts the whole build. createFromResource catches that
			// exception and returns null.
			if (!(animator instanceof ObjectAnimator)) {
				throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
			}
			ObjectAnimator objectAnimator = (ObjectAnimator) animator;
			PropertyValuesHolder[] values = objectAnimator.getValues();
			motionSpec.propertyValues.put(
					objectAnimator.getPropertyName(), values);
			String propertyName = objectAnimator.getPropertyName();
			long startDelay = objectAnimator.getStartDelay();
			long duration = objectAnimator.getDuration();
			TimeInterpolator interpolator = objectAnimator.getInterpolator();
			// A null or AccelerateDecelerate interpolator becomes fastOutSlowIn. Accelerate
			// becomes fastOutLinearIn, Decelerate becomes linearOutSlowIn, and any other
			// interpolator is kept as is.
			if (!(interpolator instanceof AccelerateDecelerateInterpolator)
					&& interpolator != null) {
				if (interpolator instanceof AccelerateInterpolator) {
					interpolator = MotionUtils.fastOutLinearInInterpolator;
				} else if (interpolator instanceof DecelerateInterpolator) {
					interpolator = MotionUtils.linearOutSlowInInterpolator;
				}
			} else {
				interpolator = MotionUtils.fastOutSlowInInterpolator;
			}
			// repeatCount and repeatMode get defaults first and are then overwritten with the
			// animator's own values.
			MotionTiming motionTiming = new MotionTiming();
			motionTiming.repeatCount = 0;
			motionTiming.repeatMode = ValueAnimator.RESTART;
			motionTiming.startDelay = startDelay;
			motionTiming.duration = duration;
			motionTiming.interpolator = interpolator;
			motionTiming.repeatCount = objectAnimator.getRepeatCount();
			motionTiming.repeatMode = objectAnimator.getRepeatMode();
			motionSpec.timings.put(propertyName, motionTiming);
		}
		return motionSpec;
	}

	public static MotionSpec createFromResource(Context context, int animatorResourceId) {
		try {
			Animator animator = AnimatorInflater.loadAnimator(context, animatorResourceId);
			if (animator instanceof AnimatorSet) {
				// getChildAnimations gives only direct children, so a nested set reaches
				// createFromAnimators as a non-ObjectAnimator and the load yields null.
				return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
			} else if (animator != null) {
				ArrayList animators = new ArrayList();
				animators.add(animator);
				return createFromAnimators(animators);
			}
			// A null inflation result gives null, not an empty spec.
			return null;

		} catch (Exception exception) {
			// Any failure, including a missing resource or a rejected animator, is logged with the
			// id in hex and returns null.
			Log.w("MotionSpec","Can't load animation resource ID #0x" + Integer.toHexString(animatorResourceId), exception);
			return null;
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof MotionSpec)) {
			return false;
		} else {
			MotionSpec motionSpec = (MotionSpec) o;
			// propertyValues is left out, so specs with equal timings compare equal even if their
			// value holders differ.
			return this.timings.equals(motionSpec.timings);
		}
	}

	@Override
	public final int hashCode() {
		return this.timings.hashCode();
	}

	@Override
	public final String toString() {
		// Includes the identity hash, so two equal specs still print differently.
		return "\n"
				+ this.getClass().getName()
				+ '{'
				+ Integer.toHexString(System.identityHashCode(this))
				+ " timings: "
				+ this.timings
				+ '}'
				+ '\n';
	}
}
