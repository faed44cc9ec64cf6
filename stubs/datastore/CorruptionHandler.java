// Stand-in for androidx datastore's CorruptionHandler.
package datastore;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException e);
}
