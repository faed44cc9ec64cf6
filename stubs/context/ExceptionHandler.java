// Stand-in for kotlinx.coroutines CoroutineExceptionHandler.
package context;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
}
