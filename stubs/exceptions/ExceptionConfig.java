// Stand-in for kotlinx.coroutines CoroutineExceptionHandler.Key.
package exceptions;

import context.ExceptionHandler;
import kotlin.coroutines.CoroutineContext;

/**
 * One shared context key.
 */
public class ExceptionConfig {
    public static final CoroutineContext.Key<ExceptionHandler> KEY = new CoroutineContext.Key<ExceptionHandler>() {
    };
}
