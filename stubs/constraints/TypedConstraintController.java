// Stand-in for WorkManager's battery/storage/network controllers, chosen by type (0 charging, 1 battery not low, 2 connected, 3 unmetered, 4 storage not low).
package constraints;

import androidx.work.impl.constraints.NetworkState;

import trackers.ConstraintTracker;

public class TypedConstraintController extends ConstraintController {
    public final int type;

    public TypedConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }

    @Override
    public boolean isConstrained(Object value) {
        // WorkManager on API 26 and up also counts an unvalidated network as constrained; this
        // stub does not.
        if (type == 2) {
            return !((NetworkState) value).isConnected();
        }
        if (type == 3) {
            NetworkState state = (NetworkState) value;
            return !state.isConnected() || state.isMetered();
        }
        return !Boolean.TRUE.equals(value);
    }
}
