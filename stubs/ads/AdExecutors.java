// Stand-in for the ads SDK's background executor holder.
package ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class AdExecutors {
    public static final Executor BACKGROUND = AsyncTask.THREAD_POOL_EXECUTOR;
}
