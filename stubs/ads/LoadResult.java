// Stand-in for the ads SDK's load result type (a type only).
package ads;

public class LoadResult {
}
