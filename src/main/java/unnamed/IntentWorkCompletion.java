package unnamed;


/**
 * Completes the future of an IntentWork with null when its task is cancelled. Copied from
 * library internals; needs IntentWork and CancelSignal, which the app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class IntentWorkCompletion {
    public final int type;
    public Object target;

    public IntentWorkCompletion(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void j(CancelSignal task) {
        ((IntentWork) this.target).future.complete(null);
    }
}
