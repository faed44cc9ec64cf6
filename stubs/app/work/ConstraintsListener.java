// Stand-in for WorkManager's WorkConstraintsCallback (receives the constrained work ids).
package app.work;

import java.util.List;

public interface ConstraintsListener {
    void onConstrained(List workSpecIds);
}
