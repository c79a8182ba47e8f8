/*
 * Loads every CoroutineExceptionHandler registered through ServiceLoader once, at class
 * initialization, and exposes them as one shared static list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineExceptionHandlers {
    public static final List handlers;

    static {
        Iterator it = ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
        handlers = gm3.H(new OnceSequence(new IteratorSupplier(it, 2)));
    }
}
