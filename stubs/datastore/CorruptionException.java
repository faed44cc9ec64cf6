// Stand-in for androidx datastore's CorruptionException.
package datastore;

import java.io.IOException;

public class CorruptionException extends IOException {
    public CorruptionException(String message) {
        super(message);
    }
}
