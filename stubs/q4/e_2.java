// Stand-in for Glide's Key under its obfuscated API (bridge: updateDiskCacheKey hands on to b).
package q4;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface e_2 extends Key {
    Charset a = CHARSET;

    void b(MessageDigest md);

    @Override
    default void updateDiskCacheKey(MessageDigest md) {
        b(md);
    }
}
