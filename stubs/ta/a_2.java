// Stand-in for an R8-outlined float helper: (a - b) * c + d.
package ta;

public class a_2 {
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
