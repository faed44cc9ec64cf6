/*
 * Glide Key that adds no bytes to a disk-cache digest and is shared through the EMPTY instance.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A Key that does nothing.
 */
public final class EmptySignature implements Key {
  /**
   * equals is not overridden, so keys compare by identity.
   */
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "EmptySignature";
  }
}
