/*
 * Holds one background choice: a colour value when isColor is set, otherwise a resource id; the
 * two-argument constructor leaves isColor false.
 */
package app.instagram;

public final class BackgroundItem {
  public int value;
  public String label;
  public boolean isColor;

  public BackgroundItem() {
  }

  public BackgroundItem(int value, String label) {
    this.value = value;
    this.label = label;
  }
}
