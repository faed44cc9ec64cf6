// Stand-in for the ads SDK's ad load callback.
package c7;

public abstract class a_2 {
}
