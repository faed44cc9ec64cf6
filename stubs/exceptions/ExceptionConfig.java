// Stand-in for kotlinx.coroutines CoroutineExceptionHandler.Key.
package exceptions;

public class ExceptionConfig {
    public static final Object KEY = new Object();
}
