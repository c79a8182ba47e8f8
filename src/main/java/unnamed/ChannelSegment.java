/*
 * Stores one fixed-size block of a channel's cells, with an element and a state per cell packed
 * side by side in one atomic array. onCancel moves a waiting cell to an interrupted state with
 * casState and clears its element; for a receiver it also reports the cell to the channel. Segment
 * id times SEGMENT_SIZE plus the slot index gives the cell's position in the whole channel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Waiter;

public final class ChannelSegment extends ChannelNode {
    public final ChannelCore channel;
    /**
     * Slot i keeps its element at index i*2 and its state at i*2+1, so 2*SEGMENT_SIZE entries
     * cover the segment; slot 3, for example, uses 6 and 7.
     */
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment previous, ChannelCore channelCore, int i) {
        super(id, previous, i);
        this.channel = channelCore;
        this.states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override // unnamed.ChannelNode
    public final int getSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override // unnamed.ChannelNode
    public final void onCancel(int i, CoroutineContext context) {
        int size = ChannelConstants.SEGMENT_SIZE;
        // Indices at or above the segment size mark a sender-side cancellation
        boolean isSender = i >= size;
        if (isSender) {
            // Maps a sender index back into 0 to SEGMENT_SIZE-1; for example, SEGMENT_SIZE+3
            // becomes slot 3.
            i -= size;
        }
        this.states.get(i * 2);
        while (true) {
            Object state = getState(i);
            ChannelCore channelCore = this.channel;
            if (!(state instanceof Waiter) && !(state instanceof WaiterWrapper)) {
                if (state != ChannelConstants.INTERRUPTED_SEND && state != ChannelConstants.INTERRUPTED_RECEIVE) {
                    // These states are still in transition, so the loop rereads until they settle.
                    if (state == ChannelConstants.RESUMING_BY_RECEIVER || state == ChannelConstants.RESUMING_BY_BUFFER) {
                        continue;
                    }
                    // Finished, poisoned or closed cells need nothing more; any other state is
                    // reported through Errors.illegalState.
                    if (state != ChannelConstants.POISONED && state != ChannelConstants.DONE_RECEIVING && state != ChannelConstants.CLOSED) {
                        Errors.illegalState(state, "unexpected state: ");
                        return;
                    }
                } else {
                    // Already interrupted by an earlier cancellation, so only the stale element is
                    // dropped.
                    setElement(i, null);
                    if (isSender) {
                        channelCore.getClass();
                        return;
                    }
                }
            } else {
                // A failed swap means another thread changed the state first, so the loop rereads
                // it.
                if (!casState(i, state, isSender ? ChannelConstants.INTERRUPTED_SEND : ChannelConstants.INTERRUPTED_RECEIVE)) {
                    continue;
                }
                setElement(i, null);
                // Passes true only for receivers, so only a receiver cancellation reaches
                // onCellCancelled.
                releaseSlot(i, !isSender);
                if (isSender) {
                    channelCore.getClass();
                }
            }
            return;
        }
    }

    public final boolean casState(int i, Object obj, Object newState) {
        int index = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        // Retries while the slot still holds the expected value, and returns false once it holds
        // anything else.
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(index, obj, newState)) {
                return true;
            }
        } while (atomicReferenceArray.get(index) == obj);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void releaseSlot(int i, boolean z) {
        if (z) {
            ChannelCore channelCore = this.channel;
            channelCore.getClass();
            long size = ChannelConstants.SEGMENT_SIZE;
            // Global cell number; for example, segment 2, slot 5 gives 2*SEGMENT_SIZE+5.
            channelCore.onCellCancelled((this.id * size) + i);
        }
        onSlotCleared();
    }

    public final void setElement(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}
