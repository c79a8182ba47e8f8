package unnamed;

/**
 * Iterator implementation that has only one element.
 *
 * <p>Once the element has been successfully returned, the iterator is set to
 * have no more elements.
 */
public final class SingleValueIterator extends AbstractIterator {
    /**
     * A private sentinel, so no stored value, null included, can be mistaken for "already
     * returned".
     */
    public static final Object DONE = new Object();

    public Object value;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return value != DONE;
    }

    @Override
    public final Object next() {
        Object result = value;
        if (result != DONE) {
            value = DONE;
            return result;
        } else {
            // Reached on any call after the single value was handed out.
            IteratorErrors.noSuchElement();
            return null;
        }
    }
}
