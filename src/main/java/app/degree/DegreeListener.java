package app.degree;

/**
 * Marks the screen that owns the degree seek bar the adjust rows move.
 */
public interface DegreeListener {
}
