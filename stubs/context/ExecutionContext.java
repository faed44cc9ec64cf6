// Stand-in for kotlin.coroutines CoroutineContext.
package context;

public interface ExecutionContext {
}
