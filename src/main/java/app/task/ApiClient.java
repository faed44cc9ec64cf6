package app.task;

import java.util.Set;

import app.splash.BlurValueListener;

/**
 * Connection contract for a client: connection state, required scopes, available features and the
 * endpoint package.
 */
public interface ApiClient {

  boolean requiresSignIn();

  boolean isConnected();

  boolean isConnecting();

  void checkAvailability(String expDesc);

  void connect();

  void disconnect();

  int getMinApkVersion();

  Set getScopes();

  void getServiceCallback(BlurValueListener blurListener);

  void attachAdapter(n7.d_2 adapter);

  void getRemoteService(n7.i_2 adapter, Set callbackBinder);

  k7.d_2[] getAvailableFeatures();

  String getEndpointPackageName();
}
