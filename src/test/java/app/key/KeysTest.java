/*
 * Checks the disk-cache digests, equality and hash codes of EmptySignature, ObjectKey and
 * IntSignature. Each key writes into a SHA-256 MessageDigest through updateDiskCacheKey, and the
 * result is compared with the digest of the exact bytes the key should contribute.
 */
package app.key;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

import com.bumptech.glide.load.Key;

public class KeysTest {

  /**
   * Digests only what the key writes into a fresh SHA-256 instance.
   */
  private static byte[] digest(Key key) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    key.updateDiskCacheKey(md);
    return md.digest();
  }

  private static byte[] digest(byte[] bytes) throws Exception {
    return MessageDigest.getInstance("SHA-256").digest(bytes);
  }

  @Test
  public void keysDigestAndCompareAsDocumented() throws Exception {
    // The empty signature must write nothing, so its digest equals the digest of zero bytes.
    assertArrayEquals(digest(new byte[0]), digest(EmptySignature.EMPTY));

    ObjectKey key = new ObjectKey("photo.png");
    assertArrayEquals(digest("photo.png".getBytes(StandardCharsets.UTF_8)), digest(key));
    assertEquals(key, new ObjectKey("photo.png"));
    assertEquals("photo.png".hashCode(), key.hashCode());
    assertNotEquals(key, new ObjectKey("other.png"));

    // Key bytes first, then the version as 4 big-endian bytes.
    byte[] expected = {'p', 'h', 'o', 't', 'o', '.', 'p', 'n', 'g', 0, 0, 1, 2};
    // 258 is 0x00000102, so the four version bytes are 0, 0, 1, 2.
    assertArrayEquals(digest(expected), digest(new IntSignature(258, key)));
    assertEquals(new IntSignature(1, key), new IntSignature(1, new ObjectKey("photo.png")));
    assertNotEquals(new IntSignature(1, key), new IntSignature(2, key));
    assertNotEquals(new IntSignature(1, key), new IntSignature(1, new ObjectKey("other.png")));
    // With version 1, the expected hash is the key's hash plus 31.
    assertEquals(31 + key.hashCode(), new IntSignature(1, key).hashCode());
  }
}
