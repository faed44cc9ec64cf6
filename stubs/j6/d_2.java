// Stand-in for the ads SDK's ad request.
package j6;

public class d_2 {
    public Object a;
}
