// Stand-in for WorkManager's NetworkMeteredController.
package constraints;

import trackers.NetworkStateTracker;

public class ConstraintFilter extends ConstraintController {
    public ConstraintFilter(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkStateTracker.State state = (NetworkStateTracker.State) value;
        return !state.connected || !state.metered;
    }
}
