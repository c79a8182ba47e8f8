/*
 * Coroutine context key that forwards a base key and a Function1 to AbstractCoroutineContextKey
 * and adds nothing else.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class KeyedContextElement extends AbstractCoroutineContextKey {
    public KeyedContextElement(CoroutineContext.Key key, Function1 function1) {
        super(key, function1);
    }
}
