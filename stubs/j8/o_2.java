// Stand-in for play-services-tasks' Task implementation (cancelled flag, exception, result).
package j8;

public class o_2 extends h_2 {
    public boolean d;
    public Exception exception;
    public Object result;

    @Override
    public Exception g() {
        return exception;
    }

    @Override
    public Object h() {
        return result;
    }
}
