// Stand-in for the ads SDK's future callback (success / failure).
package ads;

public interface FutureCallback {
    void onSuccess(Object o);

    void onFailure(Throwable th);
}
