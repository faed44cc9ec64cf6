// Stand-in for the image loader's executor (priority-ordered thread pool).
package imageloading;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoaderExecutorService extends ThreadPoolExecutor {

    public LoaderExecutorService(int core, int max, long keepAlive, TimeUnit unit, PriorityBlockingQueue queue, ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        PriorityTask future = new PriorityTask(task);
        execute(future);
        return future;
    }

    // Higher priority first, then submission order.
    public static final class PriorityTask extends FutureTask<Object> implements Comparable<PriorityTask> {
        public final int priority;
        public final long order;
        public static long counter;

        public PriorityTask(Runnable task) {
            super(task, null);
            // Picasso's executor casts each task to its hunter; here any Runnable is taken, and
            // one that is not a LoadAction ranks at priority 0.
            this.priority = task instanceof LoadAction ? ((LoadAction) task).request.priority : 0;
            synchronized (PriorityTask.class) {
                this.order = counter++;
            }
        }

        @Override
        public int compareTo(PriorityTask other) {
            if (priority != other.priority) {
                return other.priority - priority;
            }
            return Long.compare(order, other.order);
        }
    }
}
