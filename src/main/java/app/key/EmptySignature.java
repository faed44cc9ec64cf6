package app.key;

import java.security.MessageDigest;

import q4.e_2;

/**
 * A Key that does nothing.
 */
public final class EmptySignature implements e_2 {
  /**
   * Shared instance that adds no bytes to a digest. Equality is by identity, so compare against
   * EMPTY.
   */
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public final void b(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "EmptySignature";
  }
}
