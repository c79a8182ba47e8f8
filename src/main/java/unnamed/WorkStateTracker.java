package unnamed;

import androidx.work.Operation;

/**
 * A concrete implementation of {@link Operation} that tracks its internal state and
 * completes a future once the state is a success or a failure.
 */
public final class WorkStateTracker implements Operation {

    public final MessageBuilder state;

    public final SettableFuture stateTracker;

    public WorkStateTracker() {
        MessageBuilder mutableLiveData = new MessageBuilder();
        this.state = mutableLiveData;
        SettableFuture settableFuture = new SettableFuture();
        this.stateTracker = settableFuture;
        // The initial state goes through applyState like any later one, so it is published the
        // same way.
        applyState(Operation.b);
    }

    public final void applyState(DateFormatter state) {
        this.state.setValue(state);
        // Every state is published to state. Only success and failure states reach the future;
        // other kinds leave it untouched.
        boolean isFirstKind = state instanceof SuccessState;
        SettableFuture tracker = this.stateTracker;
        if (isFirstKind) {
            tracker.trySetValue((SuccessState) state);
            return;
        }
        if (state instanceof FailureState) {
            tracker.trySetException(((FailureState) state).cause);
        }
    }
}
