// Stand-in for WorkManager's ConstraintController (tracked ids, current tracker value, callback).
package constraints;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import trackers.ConstraintTracker;

/**
 * Tracks ids and the last value, registering only while ids exist; unlike WorkManager, only
 * constrained work is reported, never met.
 */
public abstract class ConstraintController {
    public Object value;
    public final Set<String> workSpecIds = new LinkedHashSet<>();
    public OnConstraintUpdatedCallback callback;
    public final ConstraintTracker monitor;

    public ConstraintController(ConstraintTracker tracker) {
        monitor = tracker;
    }

    public abstract boolean isConstrained(Object value);

    public void onValue(Object v) {
        value = v;
        updateCallback(callback, v);
    }

    public void updateCallback(OnConstraintUpdatedCallback cb, Object v) {
        if (workSpecIds.isEmpty() || cb == null) {
            return;
        }
        if (v == null || isConstrained(v)) {
            cb.forwardConstrainedWork(new ArrayList<>(workSpecIds));
        }
    }

    public void replaceWorkSpecs(Iterable specs) {
        workSpecIds.clear();
        for (Object spec : specs) {
            workSpecIds.add((String) spec);
        }
        if (workSpecIds.isEmpty()) {
            monitor.unregister(this);
        } else {
            monitor.register(this);
        }
        updateCallback(callback, value);
    }
}
