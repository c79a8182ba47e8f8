/*
 * Forwards each int it accepts to set(i) on its target, which is an IntSet for kind 0 and a BitSet
 * for any other kind.
 */
package unnamed;

import java.util.BitSet;
import java.util.function.IntConsumer;

public final class IndexSetConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public IndexSetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int i) {
        int kind = this.kind;
        Object target = this.target;
        // A BitSet grows to fit i but throws IndexOutOfBoundsException for a negative index.
        switch (kind) {
            case 0:
                ((IntSet) target).set(i);
                return;
            default:
                ((BitSet) target).set(i);
        }
    }
}
