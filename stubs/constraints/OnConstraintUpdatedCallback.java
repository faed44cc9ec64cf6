// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback.
package constraints;

import java.util.List;

/**
 * No met-constraint callback.
 */
public interface OnConstraintUpdatedCallback {
    void forwardConstrainedWork(List workSpecIds);
}
