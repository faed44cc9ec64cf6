// Stand-in for Firebase measurement's stored state (session flags and times).
package f8;

public class t0_2 {
    public long timeout = 1800000L;
    public final u0_2 I = new u0_2();
    public final u0_2 M = new u0_2();
    public final u0_2 N = new u0_2();
    public final u0_2 S = new u0_2();

    public boolean w(long now) {
        return now - M.number > timeout;
    }
}
