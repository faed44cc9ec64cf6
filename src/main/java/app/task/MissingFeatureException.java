package app.task;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final k7.d_2 feature;

    public MissingFeatureException(k7.d_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String concatenation prints a null feature as "null" rather than throwing.
        return "Missing " + feature;
    }
}
