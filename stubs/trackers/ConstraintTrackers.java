// Stand-in for WorkManager's Trackers singleton (one tracker per constraint; states are set, not read from the device).
package trackers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ConstraintTrackers {
    private static ConstraintTrackers instance;

    public final BatteryChargingTracker batteryChargingTracker = new BatteryChargingTracker();
    public final BatteryNotLowTracker batteryNotLowTracker = new BatteryNotLowTracker();
    public final StorageNotLowTracker storageNotLowTracker = new StorageNotLowTracker();
    public final NetworkStateTracker networkStateTracker = new NetworkStateTracker();

    /**
     * The context and executor are ignored here, while WorkManager's Trackers hands them to each
     * tracker.
     */
    public static synchronized ConstraintTrackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers();
        }
        return instance;
    }
}
