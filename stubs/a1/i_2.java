// Stand-in for androidx datastore's DataStore (updateData / data).
package a1;

public interface i_2 {
    Object d(ha.p_2 transform, z9.d_2 cont);

    ua.c_2 getData();
}
