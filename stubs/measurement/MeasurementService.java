// Stand-in for Firebase measurement's service (enabled flag and analytics sink).
package measurement;

public class MeasurementService {
    public boolean enabled = true;
    public final Analytics analytics;

    public MeasurementService(Analytics analytics) {
        this.analytics = analytics;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
