/*
 * Defines a singleton coroutine context element that is also its own key, so a context holding it
 * can look it up by KEY. Key matching is delegated to StringUtils2.matchesKey.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextKeyElement implements CoroutineContext.Element, CoroutineContext.Key {
    public static final ContextKeyElement KEY = new ContextKeyElement();

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // getClass() here only forces a NullPointerException on a null argument, as in the methods
        // below; the fold visits this single element once.
        function2.getClass();
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        key.getClass();
        if (StringUtils2.matchesKey(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        // A match yields the empty context, since this element is the only thing it holds.
        return StringUtils2.matchesKey(this, key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
