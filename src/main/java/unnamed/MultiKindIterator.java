/*
 * Iterates over one of four sources, with kind recording which constructor was used: a wrapped
 * iterator (0), the key set of the given zzar's c map (1), a ValuesHolder's values (2), or a
 * singly linked chain of Node cells (3). Only kind 0 supports removal, which it delegates to the
 * wrapped iterator.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzar;

import java.util.Iterator;

public final class MultiKindIterator
implements Iterator {
    public final int kind;
    /**
     * For kind 3 this is the next Node to return; each next call advances it, and null marks the
     * end.
     */
    public Object source;

    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                return ((Iterator) this.source).hasNext();
            }
            case 1: {
                return ((Iterator) this.source).hasNext();
            }
            case 2: {
                return ((Iterator) this.source).hasNext();
            }
            default:
        }
        // The no-argument constructor leaves source null, so kind 3 reports no elements until
        // source is set from outside.
        return (Node) this.source != null;
    }

    public final Object next() {
        AnnotatedMember annotatedMember;
        switch (this.kind) {
            case 0: {
                return ((Iterator) this.source).next();
            }
            case 1: {
                return ((Iterator<String>) this.source).next();
            }
            case 2: {
                return (String) ((Iterator) this.source).next();
            }
            default:
        }
        // Returns the node's value as an AnnotatedMember, then steps to the node's successor.
        Node p = (Node)this.source;
        if (p != null) {
            annotatedMember = (AnnotatedMember)p.value;
            this.source = (Node)p.next;
            return annotatedMember;
        }
        ApiAdapter.throwNoSuchElement();
        annotatedMember = null;
        return annotatedMember;
    }

    public final void remove() {
        switch (this.kind) {
            case 0: {
                ((Iterator) this.source).remove();
                return;
            }
            case 1: {
                throw new UnsupportedOperationException("Remove not supported");
            }
            case 2: {
                throw new UnsupportedOperationException();
            }
            default:
        }
        throw new UnsupportedOperationException();
    }

    public MultiKindIterator(zzar params) {
        this.kind = 1;
        this.source = params.c.keySet().iterator();
    }

    public MultiKindIterator() {
        this.kind = 3;
    }

    public MultiKindIterator(Iterator iterator) {
        this.kind = 0;
        this.source = iterator;
    }

    public MultiKindIterator(ValuesHolder valuesHolder) {
        this.kind = 2;
        this.source = valuesHolder.values.iterator();
    }
}
