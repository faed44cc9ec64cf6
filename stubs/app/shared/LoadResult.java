// Stand-in for the ads SDK's load result type (a type only).
package app.shared;

public class LoadResult {
}
