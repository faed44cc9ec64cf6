// Stand-in for kotlinx.coroutines CancellableContinuation (records how it was resumed or cancelled).
package ra;

public class e_2 {
    public Object result;
    public boolean resumed;
    public boolean cancelled;
    public Throwable cause;

    public void resumeWith(Object r) {
        result = r;
        resumed = true;
    }

    public void i(Throwable t) {
        cancelled = true;
        cause = t;
    }
}
