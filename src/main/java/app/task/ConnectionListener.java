/*
 * Callback told when a connection is made or suspended, with a cause.
 */
package app.task;

public interface ConnectionListener {

  void onConnected();

  void onConnectionSuspended(int cause);
}
