/*
 * Gets the colour string of a tapped square, as stored in the adapter.
 */
package app.colors;

public interface OnColorChangedListener {

    void onColorChanged(String color);
}
