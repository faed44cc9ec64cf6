/*
 * Decides, for each work id, whether any of seven constraint controllers currently blocks it. The
 * constructor builds the controllers over trackers from ConstraintTrackers, with the network state
 * tracker feeding four of them. replaceWorkSpecs swaps the tracked ids and rebinds this object as
 * each controller's callback. resetAll drops the tracked ids, isWorkAllowed queries them, and
 * forwardConstrainedWork hands id lists to the listener. Every public method holds one lock, so
 * calls through this class never interleave on the controllers' ids and callbacks.
 */
package app.work;

import android.content.Context;

import java.util.List;

import androidx.work.Logger;

import constraints.ConstraintController;
import constraints.ConstraintFilter;
import constraints.ConstraintMonitor;
import constraints.TypedConstraintController;
import constraints.OnConstraintUpdatedCallback;

import trackers.ConstraintTrackers;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkConstraintsTracker implements OnConstraintUpdatedCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    /**
     * May be null, in which case forwardConstrainedWork drops the ids.
     */
    public final WorkConstraintsCallback listener;
    /**
     * Fixed at construction. isWorkAllowed checks the controllers in array order, so the first
     * blocking one is the one logged.
     */
    public final ConstraintController[] controllers;

    public final Object lock;

    /**
     * Creates the tracker with one controller per supported constraint.
     */
    public WorkConstraintsTracker(Context context,
                                  TaskExecutor taskExecutor,
                                  WorkConstraintsCallback listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        controllers = new ConstraintController[]{
                new TypedConstraintController(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).batteryChargingTracker,
                        0
                ),
                new TypedConstraintController(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).batteryNotLowTracker,
                        1
                ),
                new TypedConstraintController(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).storageNotLowTracker,
                        4
                ),
                new TypedConstraintController(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).networkStateTracker,
                        2
                ),
                new TypedConstraintController(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).networkStateTracker,
                        3
                ),
                new ConstraintMonitor(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).networkStateTracker),
                new ConstraintFilter(
                        ConstraintTrackers.getInstance(appContext, taskExecutor).networkStateTracker)
        };
        lock = new Object();
    }

    /**
     * @param workSpecId the {@link String} id of the work which should be checked
     * @return {@code false} if a tracked constraint currently blocks this work, {@code true} otherwise
     */
    public final boolean isWorkAllowed(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // A controller blocks only when it has a value, that value counts as constrained,
                // and it tracks this id. An id that no controller tracks is allowed.
                if (controller.value != null
                        && controller.isConstrained(controller.value)
                        && controller.workSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * @param workSpecIds Work ids of the constrained list of work, to forward to the listener
     */
    public final void forwardConstrainedWork(List workSpecIds) {
        synchronized (lock) {
            WorkConstraintsCallback listener = this.listener;
            if (listener != null) {
                listener.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Replace work spec ids that are being tracked.
     *
     * @param workSpecs List of work specs.
     */
    public final void replaceWorkSpecs(Iterable workSpecs) {
        synchronized (lock) {
            // Reset tracking.
            for (ConstraintController controller : controllers) {
                // Only controllers that have a callback are detached, and each is told its current
                // value with a null callback.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.value);
                }
            }
            // Replace work spec ids.
            for (ConstraintController controller : controllers) {
                // Every controller receives the new ids before any is rebound below, so no rebound
                // controller sits beside one still holding old ids.
                controller.replaceWorkSpecs(workSpecs);
            }
            // Restart tracking.
            for (ConstraintController controller : controllers) {
                // The first pass left every callback null, so this check passes for all
                // controllers and each one is rebound.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.value);
                }
            }

        }
    }

    /**
     * Resets work spec ids being tracked.
     */
    public final void resetAll() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Controllers with no ids are skipped, so unregister runs only for those that had
                // work; a second resetAll in a row does nothing.
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    controller.monitor.unregister(controller);
                }
            }
        }
    }
}
