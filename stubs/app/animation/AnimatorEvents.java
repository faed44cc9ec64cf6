// Stand-in for a library animator-listener marker interface.
package app.animation;

public interface AnimatorEvents {
}
