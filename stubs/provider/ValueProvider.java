// Stand-in for javax.inject-style Provider.
package provider;

public interface ValueProvider {
    Object get();
}
