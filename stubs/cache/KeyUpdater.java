// Stand-in for Glide's Option.CacheKeyUpdater under a renamed name (bridge; the value may be null here).
package cache;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public interface KeyUpdater extends Option.CacheKeyUpdater<Object> {
    @Override
    void update(byte[] keyBytes, @Nullable Object value, MessageDigest digest);
}
