/*
 * Base for flows whose values come from produceImpl, holding the coroutine context and overflow
 * policy that subclasses share. collect starts a block that ties the collector to this flow inside
 * a scope built from the caller's continuation. toString reports only the settings that differ
 * from their defaults.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public abstract class ChannelFlow implements FusibleFlow {
    public final CoroutineContext context;
    public final BufferOverflowMode onBufferOverflow;

    public ChannelFlow(CoroutineContext context, BufferOverflowMode onBufferOverflow) {
        this.context = context;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract Object produceImpl(ProducerScope producerScope, ChannelSelectFn channelSelectFn);

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FlowCollectBlock collectBlock = new FlowCollectBlock(flowCollector, this, null);
        // The continuation must be a ContinuationBase or this cast throws, and its context becomes
        // the scope's context, so collection runs in the caller's context. A suspended start
        // passes COROUTINE_SUSPENDED straight back, and any other result becomes Marker2.INSTANCE.
        ContinuationBase continuationBase = (ContinuationBase) continuation;
        DispatchedContinuationBase dispatchedContinuationBase = new DispatchedContinuationBase(continuationBase.getContext(), continuationBase);
        Object result = ApiClient.startInScope(dispatchedContinuationBase, dispatchedContinuationBase, collectBlock);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Marker2.INSTANCE;
    }

    @Override
    public String toString() {
        // For example, a subclass with context kotlin.coroutines.g.INSTANCE and SUSPEND overflow
        // prints as Name[capacity=-2], because capacity is always listed as -2.
        ArrayList arrayList = new ArrayList(4);
        kotlin.coroutines.g emptyContext = kotlin.coroutines.g.INSTANCE;
        kotlin.coroutines.CoroutineContext context = this.context;
        if (context != emptyContext) {
            arrayList.add("context=" + context);
        }
        arrayList.add("capacity=-2");
        BufferOverflowMode suspendOverflow = BufferOverflowMode.SUSPEND;
        BufferOverflowMode overflow = this.onBufferOverflow;
        if (overflow != suspendOverflow) {
            arrayList.add("onBufferOverflow=" + overflow);
        }
        return new StringBuilder(getClass().getSimpleName()).append('[')
                .append(CollectionUtils.joinToString(arrayList, ", ", null, null, null, 62)).append(']').toString();
    }
}
