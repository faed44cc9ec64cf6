// Stand-in for androidx datastore's CorruptionHandler.
package a1;

public interface b_2 {
    Object a(a_2 e);
}
