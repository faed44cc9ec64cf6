/*
 * Callback that receives a ConnectionResult once one is available.
 */
package app.task;

import com.google.android.gms.common.ConnectionResult;

public interface ResultListener {

  void onResultAvailable(ConnectionResult result);
}
