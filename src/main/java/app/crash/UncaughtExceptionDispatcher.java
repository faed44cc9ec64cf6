/*
 * A coroutine context element, keyed by ExceptionConfig.KEY, that passes an uncaught throwable to
 * the Java thread pre-handler, but only on API levels 26 and 27; on any other level dispatch does
 * nothing. The pre-handler getter on Thread is found once by reflection and cached in a volatile
 * field, so later calls skip the lookup. The handler itself is fetched on every call and gets the
 * current thread and the throwable.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import exceptions.ExceptionConfig;

import kotlin.coroutines.AbstractCoroutineContextElement;
import context.ExceptionHandler;
import kotlin.coroutines.CoroutineContext;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements ExceptionHandler {

    /**
     * Holds this object until the first lookup, then the getter Method or null. Using this object
     * as the marker lets a cached null mean the lookup failed, not that it was never tried.
     */
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(ExceptionConfig.KEY);
    }

    public void dispatchUncaughtException(Throwable throwable, CoroutineContext context)
            throws IllegalAccessException, InvocationTargetException {

        int sdk = Build.VERSION.SDK_INT;

        if (Build.VERSION_CODES.O <= sdk && sdk < Build.VERSION_CODES.P) {

            Object result = _preHandler;

            Thread.UncaughtExceptionHandler javaHandler = null;

            Method method;
            if (result != this) {
                method = (Method) result;
            } else {
                // First call: look up the platform pre-handler getter and cache it (null when unusable).
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
                    // A getter that is not both public and static is treated the same as one that
                    // is missing.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable e) {
                    method = null;
                }
                _preHandler = method;
            }

            result =
                    method != null
                            ? method.invoke(null, (Object[]) null)
                            : null;

            if (result instanceof Thread.UncaughtExceptionHandler) {
                javaHandler = (Thread.UncaughtExceptionHandler) result;
            }

            if (javaHandler != null) {

                javaHandler.uncaughtException(
                        Thread.currentThread(), throwable);
            }
        }
    }

}
