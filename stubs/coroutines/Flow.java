// Stand-in for kotlinx.coroutines Flow.
package coroutines;

public interface Flow {
}
