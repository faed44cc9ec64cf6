// Stand-in for the ads SDK's background executor holder.
package u6;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class b_2 {
    public static Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
