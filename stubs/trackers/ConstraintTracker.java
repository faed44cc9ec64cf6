// Stand-in for WorkManager's ConstraintTracker (holds a state and pushes it to registered controllers).
package trackers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import constraints.ConstraintController;

public class ConstraintTracker {
    public Object state;
    public final Set<ConstraintController> listeners = new LinkedHashSet<>();

    public void register(ConstraintController controller) {
        // Starts no device tracking, while WorkManager reads the initial state when the first
        // listener is added.
        if (listeners.add(controller) && state != null) {
            controller.onValue(state);
        }
    }

    public void unregister(ConstraintController controller) {
        listeners.remove(controller);
    }

    public void setState(Object newState) {
        if (Objects.equals(state, newState)) {
            return;
        }
        state = newState;
        for (ConstraintController controller : new ArrayList<>(listeners)) {
            controller.onValue(newState);
        }
    }
}
