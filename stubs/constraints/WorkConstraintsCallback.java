// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback.
package constraints;

import java.util.List;

public interface WorkConstraintsCallback {
    void forwardConstrainedWork(List workSpecIds);
}
