// Stand-in for WorkManager's NetworkStateTracker (State: connected, metered, not roaming).
package trackers;

public class NetworkStateTracker extends ConstraintTracker {

    public static class State {
        public final boolean connected;
        public final boolean metered;
        public final boolean notRoaming;

        public State(boolean connected, boolean metered, boolean notRoaming) {
            this.connected = connected;
            this.metered = metered;
            this.notRoaming = notRoaming;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State) o;
            return connected == other.connected && metered == other.metered && notRoaming == other.notRoaming;
        }

        @Override
        public int hashCode() {
            return (connected ? 4 : 0) + (metered ? 2 : 0) + (notRoaming ? 1 : 0);
        }
    }
}
