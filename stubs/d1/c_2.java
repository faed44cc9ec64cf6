// Stand-in for androidx datastore's transform wrapper (hands on to the wrapped transform).
package d1;

public class c_2 implements ha.p_2 {
    public final ha.p_2 transform;
    public final z9.d_2 cont;

    public c_2(ha.p_2 transform, z9.d_2 cont) {
        this.transform = transform;
        this.cont = cont;
    }

    @Override
    public Object invoke(Object a, Object b) {
        return transform.invoke(a, b);
    }
}
