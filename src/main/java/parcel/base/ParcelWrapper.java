/*
 * Adds nothing to BaseWrapper; it only forwards the source and the null-checker label.
 */
package parcel.base;

import core.Source;

public final class ParcelWrapper extends BaseWrapper {
  public ParcelWrapper(Source source, String nullCheckerLabel) {
    super(source, nullCheckerLabel);
  }
}
