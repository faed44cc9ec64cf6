// Stand-in for Firebase measurement's session component (stored state, analytics sink, service).
package measurement;

public class SessionComponent extends Component {
    public final StoredState state = new StoredState();
    public final Analytics analytics = new Analytics();
    public Object service = new MeasurementService(analytics);

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public StoredState getState() {
        return state;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
