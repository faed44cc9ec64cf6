// Stand-in for WorkManager's BatteryChargingTracker (Boolean: charging).
package trackers;

public class BatteryChargingTracker extends ConstraintTracker {
}
