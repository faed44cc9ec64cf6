// Stand-in for the ads SDK's ad load callback.
package ads;

public abstract class AdLoadCallback {
}
