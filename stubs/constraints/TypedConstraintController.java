// Stand-in for WorkManager's battery/storage/network controllers, chosen by type (0 charging, 1 battery not low, 2 connected, 3 unmetered, 4 storage not low).
package constraints;

import trackers.ConstraintTracker;
import trackers.NetworkStateTracker;

public class TypedConstraintController extends ConstraintController {
    public final int type;

    public TypedConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }

    @Override
    public boolean isConstrained(Object value) {
        if (type == 2) {
            return !((NetworkStateTracker.State) value).connected;
        }
        if (type == 3) {
            NetworkStateTracker.State state = (NetworkStateTracker.State) value;
            return !state.connected || state.metered;
        }
        return !Boolean.TRUE.equals(value);
    }
}
