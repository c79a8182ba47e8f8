/*
 * A comparator that reverses the order of a delegate comparator by swapping the two arguments.
 * Equality, hash and text are all derived from the delegate, so two reversals of equal delegates
 * are equal.
 */
package unnamed;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class ReverseOrdering extends ComparatorBase implements Serializable {
    final ComparatorBase delegate;

    public ReverseOrdering(ComparatorBase forwardOrder) {
        super(0);
        this.delegate = forwardOrder;
    }

    @Override
    public final int compare(Object a, Object b) {
        return this.delegate.compare(b, a);
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ReverseOrdering) {
            ReverseOrdering other = (ReverseOrdering) object;
            return this.delegate.equals(other.delegate);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Negating the hash makes a reversed ordering hash differently from its forward delegate
        // whenever that hash is non-zero.
        return -this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString().concat(".reverse()");
    }

    /**
     * Returns the forward delegate itself, undoing the reversal.
     */
    @Override
    public final ComparatorBase asNullsFirst() {
        return this.delegate;
    }
}
