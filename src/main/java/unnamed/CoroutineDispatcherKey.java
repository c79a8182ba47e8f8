/*
 * A key object for looking up an element in a CoroutineContext. The static block creates INSTANCE
 * once, when the class loads.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineDispatcherKey implements CoroutineContext.Key {

    public static final CoroutineDispatcherKey INSTANCE;

    static {
        CoroutineDispatcherKey key = new CoroutineDispatcherKey();
        INSTANCE = key;
    }
}
