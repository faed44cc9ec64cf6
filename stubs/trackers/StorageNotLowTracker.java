// Stand-in for WorkManager's StorageNotLowTracker (Boolean: storage not low).
package trackers;

public class StorageNotLowTracker extends ConstraintTracker {
}
