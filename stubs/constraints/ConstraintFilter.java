// Stand-in for WorkManager's NetworkMeteredController.
package constraints;

import androidx.work.impl.constraints.NetworkState;

import trackers.NetworkStateTracker;

/**
 * Constrained unless connected and metered.
 */
public class ConstraintFilter extends ConstraintController {
    public ConstraintFilter(NetworkStateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        return !state.isConnected() || !state.isMetered();
    }
}
