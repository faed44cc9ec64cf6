// Stand-in for Firebase measurement's stored state (session flags and times).
package measurement;

public class StoredState {
    public long timeout = 1800000L;
    public final StoredValue newSessionNeeded = new StoredValue();
    public final StoredValue lastActivityTime = new StoredValue();
    public final StoredValue sessionId = new StoredValue();
    public final StoredValue ffrValue = new StoredValue();

    public boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.number > timeout;
    }
}
