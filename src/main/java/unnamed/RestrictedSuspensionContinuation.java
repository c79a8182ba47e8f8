/*
 * Base for continuations that refuse any coroutine context: construction rejects a completion
 * whose context isn't EmptyCoroutineContext, and the context reported is always that empty one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import com.midalix.midalix.utils.ErrorUtils;

public abstract class RestrictedSuspensionContinuation extends ContinuationBase {
    public RestrictedSuspensionContinuation(Continuation<Object> completion) {
        super(completion);
        // Restricted suspension only runs without a coroutine context
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            ErrorUtils.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    /**
     * Returned whatever the completion is, including a null one.
     */
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
