/*
 * Bounds and null checks for positions and ranges within a list of a given size; each failure
 * message is built through MapBuilder and raised through IndexErrors or Errors.
 */
package unnamed;


/** CollectionIndexChecks: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class CollectionIndexChecks {
    public static final void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        IndexErrors.throwIndexOutOfBounds(MapBuilder.joinInts(index, size, "index: ", ", size: "));
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullValueException();
        }
    }

    /**
     * Unlike checkElementIndex, the index may equal size, so for size 3 the index 3 passes as an
     * end or insertion position while 4 fails.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        IndexErrors.throwIndexOutOfBounds(MapBuilder.joinInts(index, size, "index: ", ", size: "));
    }

    /**
     * Bounds are tested before order: fromIndex 5, toIndex 2, size 10 passes the bounds test and
     * is then reported through Errors.illegalArgument rather than as an index error.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(MapBuilder.newBuilder("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size)
                    .toString());
        }
        if (fromIndex <= toIndex) {
            return;
        }
        Errors.illegalArgument(MapBuilder.joinInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }
}
