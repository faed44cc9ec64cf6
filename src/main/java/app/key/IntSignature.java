/*
 * Glide Key that pairs a wrapped key with an int version, so a new version changes both the
 * disk-cache digest and equality.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * A simple class that appends an integer version to a key.
 */
public final class IntSignature implements Key {
  public final int version;
  public final Key key;

  public IntSignature(int version, Key key) {
    this.version = version;
    this.key = key;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // The version goes in after the wrapped key's bytes as four big-endian bytes, so version 1
    // adds 00 00 00 01.
    messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof IntSignature) {
      IntSignature other = (IntSignature) o;
      return version == other.version && key.equals(other.key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Built from the same two fields that equals compares, so equal signatures hash alike.
    return Util.hashCode(key, version);
  }
}
