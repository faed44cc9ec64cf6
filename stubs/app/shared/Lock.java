// Stand-in for a lock object (ActionHolder.lock).
package app.shared;

public class Lock {
}
