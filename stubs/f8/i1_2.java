// Stand-in for Firebase measurement's service (enabled flag and analytics sink).
package f8;

public class i1_2 {
    public boolean enabled = true;
    public final z1_2 analytics;

    public i1_2(z1_2 analytics) {
        this.analytics = analytics;
    }

    public boolean h() {
        return enabled;
    }

    public z1_2 m() {
        return analytics;
    }
}
