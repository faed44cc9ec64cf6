/*
 * Turns platform animator events into the three calls of an AnimatorCallback: start, per-frame
 * progress and end. Cancel and end are both reported as end, and repeats are ignored.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorBridge
        implements AnimatorEvents, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public AnimatorCallback callback;

    @Override
    public final void onAnimationCancel(Animator animator) {
        callback.onEnd();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        callback.onEnd();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        callback.onStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Passes the interpolated progress of the latest frame. The callback must be set before
        // the animator runs.
        callback.onUpdate(animator.getAnimatedFraction());
    }
}
