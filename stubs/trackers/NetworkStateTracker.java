// Stand-in for WorkManager's NetworkStateTracker (NetworkState: connected, validated, metered, not roaming).
package trackers;

public class NetworkStateTracker extends ConstraintTracker {
}
