/*
 * Methods report a client's connection and sign-in state, connect or disconnect it, and expose its
 * scopes, minimum APK version, features and endpoint package name.
 */
package app.task;

import java.util.Set;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.IAccountAccessor;

import app.splash.BlurValueListener;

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

  void attachAdapter(gms.ConnectionCallback adapter);

  void getRemoteService(IAccountAccessor adapter, Set callbackBinder);

  Feature[] getAvailableFeatures();

  String getEndpointPackageName();
}
