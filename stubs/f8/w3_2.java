// Stand-in for Firebase measurement's obfuscated event-origin listener.
package f8;

import android.os.Bundle;

public interface w3_2 {
    void zza(String origin, String name, Bundle params);
}
