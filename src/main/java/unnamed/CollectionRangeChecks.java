package unnamed;

/**
 * The range check of a list's sub-range (a copy of a language runtime's collection internals),
 * split out of ChainedCalcUtils.
 */
public final class CollectionRangeChecks {
    /**
     * toIndex equal to size is allowed, which matches the usual half-open range.
     */
    public static final void checkRange(int toIndex, int size) {
        if (toIndex > size) {
            StringBuilder message = new StringBuilder();
            message.append("toIndex (");
            message.append(toIndex);
            message.append(") is greater than size (");
            message.append(size);
            message.append(").");
            ApiAdapter.throwIndexOutOfBounds(message.toString());
        }
    }
}
