// Stand-in for Firebase measurement's analytics sink; records user properties, events and session resets.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    public final Map<String, Long> userProperties = new LinkedHashMap<>();
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public int resets;

    public void setUserProperty(long time, long value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(String origin, String name, Bundle params, long time) {
        eventNames.add(name);
        eventParams.add(params);
    }

    public void logEvent(String origin, String name, Bundle params, boolean f1, boolean f2, long time) {
        eventNames.add(name);
        eventParams.add(params);
    }

    public void resetSession() {
        resets++;
    }
}
