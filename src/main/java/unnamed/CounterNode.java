/*
 * KeyedNode holding a mutable int. assign copies the value from another node, which must be a
 * CounterNode. create returns a copy placed at Long.MAX_VALUE.
 */
package unnamed;

public final class CounterNode extends KeyedNode {

    public int value;

    public CounterNode(long position, int value) {
        super(position);
        this.value = value;
    }

    @Override
    public final void assign(KeyedNode keyedNode) {
        CounterNode counterNode = (CounterNode) keyedNode;
        this.value = counterNode.value;
    }

    @Override
    public final KeyedNode create() {
        return new CounterNode(Long.MAX_VALUE, this.value);
    }
}
