/*
 * Exercises MotionSpec, which collects one MotionTiming per animated property from a list of
 * ObjectAnimators or from an animator resource. It also covers the interpolation helpers in
 * MotionUtils. The animators run on a plain View. The tests read spec.timings by property name and
 * check four things: duration and repeat count, how default interpolators are replaced, equality
 * between specs, and rejection of an animator that has no property.
 */
package app.motion;

import static org.junit.Assert.*;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {

  /**
   * Animates the property from 0 to 1. A null interpolator leaves the animator's default in place,
   * which is the case the scaleX timing checks below.
   */
  private static ObjectAnimator animator(View view, String property, TimeInterpolator interpolator) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, 0f, 1f);
    if (interpolator != null) animator.setInterpolator(interpolator);
    return animator;
  }

  /**
   * Reads the interpolator stored for one property. The cast is needed because timings hands back
   * an untyped value.
   */
  private static TimeInterpolator interpolator(MotionSpec spec, String property) {
    return ((MotionTiming) spec.timings.get(property)).interpolator;
  }

  @Test
  public void specFromAnimatorsMapsTimingsPerProperty() {
    View view = new View(RuntimeEnvironment.getApplication());
    ObjectAnimator scale = animator(view, "scaleX", null).setDuration(200);
    scale.setRepeatCount(2);
    LinearInterpolator linear = new LinearInterpolator();
    AnimatorSet set = new AnimatorSet();
    set.playTogether(scale, animator(view, "alpha", new AccelerateInterpolator()),
        animator(view, "rotation", new DecelerateInterpolator()), animator(view, "translationX", linear));
    MotionSpec spec = MotionSpec.createFromAnimators(set.getChildAnimations());

    MotionTiming timing = (MotionTiming) spec.timings.get("scaleX");
    assertEquals(200, timing.duration);
    assertEquals(2, timing.repeatCount);
    // The default AccelerateDecelerate becomes fastOutSlowIn; accelerate and decelerate keep their easing.
    assertSame(MotionUtils.fastOutSlowInInterpolator, timing.interpolator);
    assertSame(MotionUtils.fastOutLinearInInterpolator, interpolator(spec, "alpha"));
    assertSame(MotionUtils.linearOutSlowInInterpolator, interpolator(spec, "rotation"));
    assertSame(linear, interpolator(spec, "translationX"));

    // Two specs built from identical animators compare equal; changing a single duration must
    // break equality.
    assertEquals(spec, MotionSpec.createFromAnimators(set.getChildAnimations()));
    scale.setDuration(300);
    assertNotEquals(spec, MotionSpec.createFromAnimators(set.getChildAnimations()));
    // A bare ValueAnimator has no property name to key its timing by, so building a spec from it
    // is expected to throw.
    assertThrows(IllegalArgumentException.class,
        () -> MotionSpec.createFromAnimators(new ArrayList<>(Collections.singletonList(ValueAnimator.ofFloat(0f, 1f)))));

    // The framework fade_in animator should yield an "alpha" timing whose duration matches
    // config_mediumAnimTime.
    spec = MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in);
    assertEquals(RuntimeEnvironment.getApplication().getResources().getInteger(android.R.integer.config_mediumAnimTime),
        ((MotionTiming) spec.timings.get("alpha")).duration);
    // A layout resource is not an animator, and the expected result is null rather than an
    // exception.
    assertNull(MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1));
  }

  @Test
  public void utilsMaths() {
    // lerp gives 0 + (10 - 0) * 0.25 = 2.5.
    assertEquals(2.5f, MotionUtils.lerp(0f, 10f, 0.25f), 1e-6f);
    // 0.4 lies halfway between 0.2 and 0.6, so it maps to 50 in the range 0..100. Fractions
    // outside 0.2..0.6 clamp to the ends of the range.
    assertEquals(50f, MotionUtils.mapRangeClamped(0f, 100f, 0.2f, 0.6f, 0.4f), 1e-4f);
    assertEquals(0f, MotionUtils.mapRangeClamped(0f, 100f, 0.2f, 0.6f, 0.1f), 0f);
    assertEquals(100f, MotionUtils.mapRangeClamped(0f, 100f, 0.2f, 0.6f, 0.7f), 0f);
    // The integer lerp of 0..10 at 0.25 is 2.5 before rounding, and 3 is expected, so it rounds
    // rather than truncates.
    assertEquals(3, MotionUtils.lerpInt(0, 10, 0.25f));
  }
}
