// Stand-in for a library default instance.
package defaults;

public class DefaultObject {
}
