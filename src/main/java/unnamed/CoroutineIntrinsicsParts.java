/*
 * Helpers that start, create and intercept coroutines from a two-argument suspending function. The
 * completion is wrapped in a restricted form when its context is the empty context, and in a
 * context-carrying form otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** CoroutineIntrinsicsParts: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class CoroutineIntrinsicsParts {
    public static Object startCoroutineUninterceptedOrReturn(Function2 function, Object receiver, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        // Wrap the completion so that a plain function can be invoked as a suspending one
        BaseContinuation wrapper = context == EmptyCoroutineContext.INSTANCE
                ? new RestrictedContinuationWrapper(continuation)
                : new ContextContinuationWrapper(continuation, context);
        // The function is invoked at once on the calling thread, and whatever it returns is passed
        // back to the caller unchanged.
        return function.invoke(receiver, wrapper);
    }

    public static Continuation createCoroutineUnintercepted(Function2 function, Object receiver, Continuation continuation) {
        // A function that is already a BaseContinuation builds the coroutine through its own
        // create. Any other function is wrapped together with its receiver and the completion,
        // choosing between the two forms by context as above.
        if (function instanceof BaseContinuation) {
            return ((BaseContinuation) function).create(receiver, continuation);
        }
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedLambdaContinuation(continuation, function, receiver);
        }
        return new LambdaContinuation(continuation, context, function, receiver);
    }

    public static Continuation intercepted(Continuation continuation) {
        InterceptableContinuation interceptable;
        // When the continuation cannot be intercepted, or intercepted() yields null, the argument
        // itself is returned, so a non-null input never yields null.
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            Continuation<Object> result = interceptable.intercepted();
            if (result != null) {
                return result;
            }
        }
        return continuation;
    }
}
