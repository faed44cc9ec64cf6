/*
 * Unchecked exception carrying a Play services Feature. Its message is "Missing " plus the
 * feature's string form.
 */
package app.task;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing " + feature;
    }
}
