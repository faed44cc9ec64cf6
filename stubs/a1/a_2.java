// Stand-in for androidx datastore's CorruptionException.
package a1;

import java.io.IOException;

public class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }
}
