// Stand-in for Firebase measurement's event-origin listener.
package measurement;

import android.os.Bundle;

public interface EventOriginListener {
    void onEvent(String origin, String name, Bundle params);
}
