package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} implementation.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    Preconditions.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Digest bytes come from toString() in charset Key.CHARSET, so the object's string form is what
    // identifies it in a digest.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public final boolean equals(Object o) {
    // Equality and hashCode both defer to the wrapped object.
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return object.hashCode();
  }

  @Override
  public final String toString() {
    return "ObjectKey{"
        +"object="+object
        +"}";
  }
}
