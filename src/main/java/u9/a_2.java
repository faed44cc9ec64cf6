package u9;

/**
 * A width:height ratio.
 */
public class a_2 {

    public final int a;

    public final int b;

    public a_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
