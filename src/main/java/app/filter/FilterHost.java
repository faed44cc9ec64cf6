package app.filter;

/**
 * The screen that receives the bitmap saved from a FilterFragment.
 */
public interface FilterHost {
}
