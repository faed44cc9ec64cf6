// Stand-in for a static marker object shared by ActionHolder's plain kinds.
package app.shared;

public class Marker {
    public static final Object SHARED = new Object();
}
