// Stand-in for the ads SDK's settable future of a load (success or failure value).
package ads;

public class LoadFuture extends SettableFuture {
}
