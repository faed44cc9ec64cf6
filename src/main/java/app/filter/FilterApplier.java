/*
 * Callback through which a tapped filter row passes its filter string.
 */
package app.filter;

public interface FilterApplier {
    void applyFilter(String filter);
}
