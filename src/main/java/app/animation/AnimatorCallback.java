/*
 * Receives an animation's start, its progress fraction on each frame, and its end.
 */
package app.animation;

public interface AnimatorCallback {
    void onStart();

    void onUpdate(float fraction);

    void onEnd();
}
