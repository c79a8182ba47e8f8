/*
 * Gives coroutine code a shared CoroutineContext key object through the static instance field.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
    public static final ContextKey instance = new ContextKey();
}
