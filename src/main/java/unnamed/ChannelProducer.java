/*
 * Coroutine that is both a producer job and a channel, forwarding every send, receive and close
 * call to the wrapped ChannelCore. Cancelling the job closes the channel with the cancellation as
 * its cause and then cancels the coroutine. Normal completion closes the channel with a null
 * cause, so consumers see the end of the stream.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ProducerScope;

public final class ChannelProducer
extends CoroutineBase
implements ProducerScope,
Channel {
    /**
     * Channel that holds the elements; each iterator returned by iterator() reads from this same
     * instance.
     */
    public final ChannelCore channel;

    public ChannelProducer(CoroutineContext coroutineContext, ChannelCore channelCore) {
        super(coroutineContext, true);
        this.channel = channelCore;
    }

    /**
     * Returns without acting if the state is a ClosedSend, or a FinishingState that is already
     * cancelling, so repeated calls are harmless; a null cause is replaced with a
     * JobCancelledException built from this coroutine's message.
     */
    @Override
    public final void cancel(CancellationException cancellationException) {
        Object object = this.getState();
        if (object instanceof ClosedSend) return;
        if (object instanceof FinishingState) {
            if (((FinishingState) object).isCancelling()) return;
        }
        if (cancellationException == null) {
            cancellationException = new JobCancelledException(this.cancellationMessage(), null, this);
        }
        this.cancelInternal(cancellationException);
    }

    /**
     * Passes true to closeChannel here, while p and onCancelled pass false; the coroutine is
     * cancelled only after the channel is closed.
     */
    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        this.channel.closeChannel(cancellationException, true);
        this.cancelCoroutine(cancellationException);
    }

    @Override
    public final void d(CloseHandler closeHandler) {
        this.channel.d(closeHandler);
    }

    @Override
    public final ChannelProducer getChannel() {
        return this;
    }

    @Override
    public final Object trySend(Object object) {
        return this.channel.trySend(object);
    }

    @Override
    public final ChannelIterator iterator() {
        ChannelCore channelCore = this.channel;
        return new ChannelIteratorImpl(channelCore);
    }

    @Override
    public final Object j(SuspendCallback suspendCallback) {
        ChannelCore channelCore = this.channel;
        Object object = ChannelCore.receiveImpl(channelCore, suspendCallback);
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        return object;
    }

    @Override
    public final Object k() {
        return this.channel.k();
    }

    @Override
    public final boolean l() {
        return this.channel.l();
    }

    @Override
    public final Object o(Object object, ChannelSelectFn channelSelectFn) {
        return this.channel.o(object, channelSelectFn);
    }

    @Override
    public final boolean p(Throwable throwable) {
        return this.channel.closeChannel(throwable, false);
    }

    /**
     * If closeChannel returns false and bl is false, the throwable goes to the context's exception
     * handling so that it is not dropped.
     */
    @Override
    public final void onCancelled(Throwable throwable, boolean bl) {
        if (this.channel.closeChannel(throwable, false)) return;
        if (bl) return;
        ExceptionHandling.handleException(throwable, this.context);
    }

    /**
     * Normal completion closes the channel with a null cause.
     */
    @Override
    public final void onSuccess(Object object) {
        this.channel.p(null);
    }
}
