// Stand-in for WorkManager's NetworkNotRoamingController.
package constraints;

import androidx.work.impl.constraints.NetworkState;

import trackers.NetworkStateTracker;

/**
 * Constrained unless connected and not roaming.
 */
public class ConstraintMonitor extends ConstraintController {
    public ConstraintMonitor(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        return !state.isConnected() || !state.isNotRoaming();
    }
}
