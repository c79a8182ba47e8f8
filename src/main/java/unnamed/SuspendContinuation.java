/*
 * The continuation for a suspending receive on ChannelCore. Each resume stores the result, sets
 * the top bit of label, and calls ChannelCore.receiveInternal again with itself. A suspended
 * outcome is passed through unchanged, and any other outcome is wrapped in a ReceiveResult.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ChannelSelectFn {
    Object result;
    int label;
    final ChannelCore channel;

    public SuspendContinuation(ChannelCore channel, Continuation<? super SuspendContinuation> continuation) {
        super((Continuation) continuation);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        Object outcome = ChannelCore.receiveInternal(this.channel, this);
        return outcome == SuspendState.COROUTINE_SUSPENDED ? outcome : new ReceiveResult(outcome);
    }
}
