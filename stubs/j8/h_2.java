// Stand-in for play-services-tasks Task (exception / result).
package j8;

public abstract class h_2 {
    public abstract Exception g();

    public abstract Object h();
}
