// Stand-in for WorkManager's NetworkNotRoamingController.
package constraints;

import trackers.NetworkStateTracker;

public class ConstraintMonitor extends ConstraintController {
    public ConstraintMonitor(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkStateTracker.State state = (NetworkStateTracker.State) value;
        return !state.connected || !state.notRoaming;
    }
}
