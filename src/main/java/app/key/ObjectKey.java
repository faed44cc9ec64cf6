package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import q4.e_2;

/**
 * A {@link e_2} implementation.
 */
public final class ObjectKey implements e_2 {
  public final Object object;

  public ObjectKey(Object object) {
    Preconditions.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public final void b(MessageDigest messageDigest) {
    // Digest bytes come from toString() in charset e_2.a, so the object's string form is what
    // identifies it in a digest.
    messageDigest.update(object.toString().getBytes(e_2.a));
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
