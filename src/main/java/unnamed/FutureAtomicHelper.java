package unnamed;

/**
 * The compare-and-set hooks of a future's waiter and listener lists, split out of
 * ChainedCalcUtils (a copy of a futures library's atomic helper); UpdaterBackedQueueNode
 * implements them with field updaters.
 */
public abstract class FutureAtomicHelper {
    public FutureAtomicHelper() {}

    public FutureAtomicHelper(int i) {}
    public abstract void onNodeMerged(Node node, Node other);

    public abstract void onNodeOwnerChanged(Node node, Thread thread);

    public abstract boolean tryUpdateEdge(Graph graph, Edge expected, Edge update);

    public abstract boolean tryUpdateNode(Graph graph, Node expected, Node update);

    public abstract boolean tryUpdateValue(Graph graph, Object expected, Object update);
}
