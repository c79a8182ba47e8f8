/*
 * Abstract Comparator base whose asNullsFirst returns a new ReverseOrdering wrapping this
 * instance.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    public ComparatorBase() {}

    public ComparatorBase asNullsFirst() {
        return new ReverseOrdering(this);
    }

    public ComparatorBase(int i) {}
}
