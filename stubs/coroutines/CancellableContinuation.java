// Stand-in for kotlinx.coroutines CancellableContinuation (records how it was resumed or cancelled).
package coroutines;

public class CancellableContinuation {
    public Object result;
    public boolean resumed;
    public boolean cancelled;
    public Throwable cause;

    public void resumeWith(Object r) {
        result = r;
        resumed = true;
    }

    public void cancel(Throwable t) {
        cancelled = true;
        cause = t;
    }
}
