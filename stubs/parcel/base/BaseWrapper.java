// Stand-in for the versionedparcelable wrapper base (source and null-checker label).
package parcel.base;

import core.Source;

public abstract class BaseWrapper {
    public final Source source;
    public final String nullCheckerLabel;

    public BaseWrapper(Source source, String nullCheckerLabel) {
        this.source = source;
        this.nullCheckerLabel = nullCheckerLabel;
    }
}
