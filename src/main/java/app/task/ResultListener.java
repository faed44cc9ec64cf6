package app.task;

/**
 * Receives a result once it becomes available.
 */
public interface ResultListener {

  void onResultAvailable(k7.b_2 result);
}
