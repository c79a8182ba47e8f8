/*
 * Adapts a Kotlin Function1 to AbstractCallback: every Throwable given to handle is passed to
 * onError, and handlesCancelling always returns false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorCallbackSubscriber extends AbstractCallback {
    public final Function1 onError;

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    public ErrorCallbackSubscriber(Function1 function1) {
        this.onError = function1;
    }

    @Override
    public final void handle(Throwable th) {
        this.onError.invoke(th);
    }
}
