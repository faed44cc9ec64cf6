// Stand-in for a Firebase measurement configuration object (ActionHolder kind-23 argument).
package f8;

public class y0_2 {
}
