/*
 * Registers as the coroutine exception handler under ExceptionHandlerKey. On each exception it
 * checks the SDK level, looks up Thread's hidden pre-handler getter by reflection once, caches the
 * result in _preHandler, and forwards the exception to the handler it returns, if any.
 */
package composition;

import coroutines.ExceptionHandler;
import coroutines.ExceptionHandlerKey;

import android.os.Build;

import context.AbstractCoroutineContextElement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    // Holds this until the lookup has run, then the found Method or null.
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
        // this serves as the not-yet-looked-up marker, since null is a valid cached result;
        // volatile makes a cached Method or null visible to other threads.
        this._preHandler = this;
    }

    // On API 26 and 27 the exception is also passed to the thread's uncaught-exception pre-handler.
    @Override
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        int version = Build.VERSION.SDK_INT;
        // Example: SDK 25 and SDK 28 return at once; only 26 and 27 go on.
        if (26 > version || version >= 28) {
            return;
        }
        Object obj = this._preHandler;
        if (obj != this) {
            method = (Method) obj;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // The method is invoked with a null receiver, so only a public static one is
                // accepted.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable unused) {
                method = null;
            }
            this._preHandler = method;
        }
        // Exceptions from the reflective call itself propagate, as the throws clause declares.
        Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
