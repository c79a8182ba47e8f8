/*
 * Array-backed binary min-heap of nodes ordered by compareTo, with the node count kept in a
 * volatile field accessed through Unsafe at sizeOffset. addNode appends a node and sifts it up.
 * removeAt swaps the target with the last node and sifts the moved node up or down. swap keeps
 * each node's own index in step with its slot. Removed nodes are detached, with index -1, and no
 * locking is done here.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.coroutines.internal.ThreadSafeHeapNode;

public abstract class ThreadSafeHeap {
    // Accessed through Unsafe by its name.
    private volatile int _size$volatile;
    public ThreadSafeHeapNode[]        heap;

    public final void addNode(DelayedTask2 delayedTask2) {
        // The heap passes itself as a DelayedTaskQueue, so any concrete subclass must be one, or
        // this cast fails.
        delayedTask2.setHeap((DelayedTaskQueue) this);
        ThreadSafeHeapNode[] threadSafeHeapNodeArr = this.heap;
        if (threadSafeHeapNodeArr == null) {
            // Storage is created lazily with room for 4 nodes and is doubled when full, for
            // example from 4 to 8 to 16.
            threadSafeHeapNodeArr = new ThreadSafeHeapNode[4];
            this.heap = threadSafeHeapNodeArr;
        } else {
            if (size() >= threadSafeHeapNodeArr.length) {
                Object[] copyOf = Arrays.copyOf(threadSafeHeapNodeArr, size() * 2);
                this.heap = (ThreadSafeHeapNode[]) copyOf;
                threadSafeHeapNodeArr = (ThreadSafeHeapNode[]) copyOf;
            }
        }
        int size = size();
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, size + 1);
        threadSafeHeapNodeArr[size] = delayedTask2;
        delayedTask2.heapIndex = size;
        siftUp(size);
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, sizeOffset);
    }

    public final ThreadSafeHeapNode removeAt(int n) {
        ThreadSafeHeapNode[] threadSafeHeapNodeArr = this.heap;
        // Lowering the count first makes size() the slot of the last node, which is where the
        // removed node ends up.
        int size = size() - 1;
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, size);

        if (n < size()) {
            swap(n, size());
            int i = (n - 1) / 2;
            // The node moved into slot n rises if it is smaller than its parent at (n - 1) / 2;
            // for example, slot 5 compares with slot 2. Otherwise it may need to sink.
            if (n > 0 && ((Comparable) threadSafeHeapNodeArr[n]).compareTo(threadSafeHeapNodeArr[i]) < 0) {
                swap(n, i);
                siftUp(i);
            } else {
                // Sift the moved node down towards the leaves.
                while (true) {
                    int i3 = (n * 2) + 1;
                    if (i3 >= size()) {
                        break;
                    }
                    ThreadSafeHeapNode[] threadSafeHeapNodeArr2 = this.heap;

                    int i5 = i3 + 1;
                    if (i5 < size()) {
                        // The children of n sit at 2n + 1 and 2n + 2. The right child is chosen
                        // only when it is strictly smaller, so ties go left.
                        if (((Comparable) threadSafeHeapNodeArr2[i5]).compareTo(threadSafeHeapNodeArr2[i3]) >= 0) {
                            i5 = i3;
                        }
                    }
                    else i5 = i3;

                    ThreadSafeHeapNode threadSafeHeapNode2 = threadSafeHeapNodeArr2[n];

                    if (((Comparable) threadSafeHeapNode2).compareTo(threadSafeHeapNodeArr2[i5]) <= 0) {
                        break;
                    }
                    swap(n, i5);
                    n = i5;
                }
            }
        }

        // If n was already the last slot, no swap happened; either way, the node to return now
        // sits at index size().
        ThreadSafeHeapNode threadSafeHeapNode3 = threadSafeHeapNodeArr[size()];

        threadSafeHeapNode3.setHeap(null);
        threadSafeHeapNode3.setIndex(-1);
        threadSafeHeapNodeArr[size()] = null;

        return threadSafeHeapNode3;
    }

    public final void siftUp(int i) {
        ThreadSafeHeapNode[] threadSafeHeapNodeArr;
        while (i > 0) {
            threadSafeHeapNodeArr = this.heap;

            int i2 = (i - 1) / 2;
            ThreadSafeHeapNode threadSafeHeapNode = threadSafeHeapNodeArr[i2];

            if (((Comparable) threadSafeHeapNode).compareTo(threadSafeHeapNodeArr[i]) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int n, int n2) {
        ThreadSafeHeapNode[] threadSafeHeapNodeArr = this.heap;

        ThreadSafeHeapNode threadSafeHeapNode = threadSafeHeapNodeArr[n2];

        ThreadSafeHeapNode threadSafeHeapNode2 = threadSafeHeapNodeArr[n];

        threadSafeHeapNodeArr[n] = threadSafeHeapNode;
        threadSafeHeapNodeArr[n2] = threadSafeHeapNode2;
        threadSafeHeapNode.setIndex(n);
        threadSafeHeapNode2.setIndex(n2);
    }

    public static final long sizeOffset;

    static {
        try {
            // The offset is looked up once at class load; if the field cannot be found, class
            // initialization fails with the original exception.
            sizeOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ThreadSafeHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
