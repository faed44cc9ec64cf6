// Stand-in for Firebase measurement's session component (stored state, analytics sink, service).
package f8;

public class g3_2 extends z0_2 {
    public final t0_2 state = new t0_2();
    public final z1_2 analytics = new z1_2();
    public Object w_3 = new i1_2(analytics);

    public void q() {
    }

    public void x() {
    }

    public t0_2 o() {
        return state;
    }

    public z1_2 r() {
        return analytics;
    }
}
