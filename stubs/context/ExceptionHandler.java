// Stand-in for kotlinx.coroutines CoroutineExceptionHandler.
package context;

public interface ExceptionHandler {
}
