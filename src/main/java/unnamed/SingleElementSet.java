/*
 * A set of exactly one non-null element, answering membership, size, hashing, text and iteration
 * from that element alone.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingleElementSet extends com.google.android.gms.internal.fido.d {
    final transient Object element;

    public SingleElementSet(Object element) {
        // rejects a null element
        element.getClass();
        this.element = element;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        // A null argument gives false through equals rather than an exception, since element is
        // non-null.
        return this.element.equals(o);
    }

    @Override
    public final int hashCode() {
        // Equals the element's own hash, matching the Set rule that a set's hash is the sum of its
        // elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleValueIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return MapBuilder.join("[", this.element.toString(), "]");
    }

    @Override
    public final int zza(Object[] array, int offset) {
        // Copies the element into array at offset and returns the next free index; the array needs
        // room at offset.
        array[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final ReadOnlyIterator zzd_2() {
        return new SingleValueIterator(this.element);
    }

    @Override
    public final com.google.android.gms.internal.fido.b zzi() {
        return com.google.android.gms.internal.fido.b.zzj(this.element);
    }
}
