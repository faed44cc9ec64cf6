// Stand-in for WorkManager's BatteryNotLowTracker (Boolean: battery not low).
package trackers;

public class BatteryNotLowTracker extends ConstraintTracker {
}
