// Stand-in for Firebase measurement's component base (holds the loggers).
package f8;

public class z0_2 {
    public final l0_2 logger = new l0_2();

    public l0_2 d() {
        return logger;
    }
}
