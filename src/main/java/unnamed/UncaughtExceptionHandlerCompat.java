/*
 * Coroutine exception handler that does nothing on Android API 28 and later. On older versions it
 * forwards the throwable to the thread pre-handler returned by the hidden static
 * Thread.getUncaughtExceptionPreHandler method. The method is looked up by reflection on the first
 * call and the result is cached in a volatile field.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionHandlerCompat
extends AbstractCoroutineContextElement
implements CoroutineExceptionHandler {
    /**
     * Holds this object until the first lookup, then the Method found or null; because the
     * self-reference means the lookup has not run yet, a failed lookup is cached as null and not
     * tried again.
     */
    private volatile Object _preHandler = this;

    public UncaughtExceptionHandlerCompat() {
        super(ExceptionKeys.KEY);
    }

    @Override
    public final void h(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int n = Build.VERSION.SDK_INT;
        if (n >= 28) {
            return;
        }
        Object object = this._preHandler;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        Method method;
        if (object != this) {
            method = (Method) object;
        } else {
            // Look up the hidden pre-handler getter once and cache the result
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // The method must be public and static because it is invoked below with a null
                // receiver.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable lookupError) {
                method = null;
            }
            this._preHandler = method;
        }
        Object preHandler;
        if (method != null) {
            preHandler = method.invoke(null, null);
        } else {
            preHandler = null;
        }
        // Any result that is not an UncaughtExceptionHandler, null included, means the throwable
        // is not forwarded.
        if (preHandler instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
        }
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
