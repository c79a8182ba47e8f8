package unnamed;

import java.io.Serializable;
import java.io.Writer;

/**
 * Writer that appends straight to a StringBuilder. Nothing is buffered, so close and flush do
 * nothing, and writes after close still append.
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * Required for serialization support.
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -146927496096066153L;

    /** The underlying builder. */
    private final StringBuilder builder;

    /**
     * Constructs a new {@code StringBuilderWriter} with a default capacity.
     */
    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    /**
     * Constructs a new {@code StringBuilderWriter} with the specified capacity.
     *
     * @param capacity The initial capacity of the underlying {@link StringBuilder}
     */
    public StringBuilderWriter(final int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    /**
     * Constructs a new {@link StringBuilderWriter} using the supplied {@link StringBuilder}.
     * If {@code builder} is {@code null} then a new {@code StringBuilder} instance is created.
     *
     * @param builder The String Builder. A {@code null} value will use a new instance of {@code StringBuilder}.
     */
    public StringBuilderWriter(final StringBuilder builder) {
        // A builder passed in is shared, not copied: later writes appear in it, and changes made
        // to it directly appear in toString.
        this.builder = builder != null ? builder : new StringBuilder();
    }

    /**
     * Closing this writer has no effect.
     */
    @Override
    public void close() {
        // no effect
    }

    /**
     * Flushing this writer has no effect.
     */
    @Override
    public void flush() {
        // no effect
    }

    /**
     * Returns the underlying builder.
     *
     * @return The underlying builder
     */
    public StringBuilder getBuilder() {
        // Returns the live builder, not a copy, so changes made through it affect later writes and
        // toString results.
        return this.builder;
    }

    /**
     * Writes a string to the builder.
     *
     * @param value The value to write
     */
    @Override
    public void write(final String value) {
        // A null string is silently ignored, unlike append(CharSequence), which hands null to the
        // builder and so appends the text "null".
        if (value != null) {
            builder.append(value);
        }
    }

    /**
     * Writes a portion of a string to the builder.
     *
     * @param value  The value to write from
     * @param offset The index of the first character
     * @param length The number of characters to write
     */
    @Override
    public void write(final char[] value, final int offset, final int length) {
        if (value != null) {
            // offset and length go to the builder unchecked, so out-of-range values throw
            // IndexOutOfBoundsException from StringBuilder.append.
            builder.append(value, offset, length);
        }
    }

    /**
     * Returns the contents of the underlying builder.
     * <p>
     * This method calls {@link StringBuilder#toString()} on the underlying builder.
     * </p>
     *
     * @return The contents of the string builder
     */
    @Override
    public String toString() {
        return builder.toString();
    }

    /** Appends a character to the underlying builder and returns {@code this}. */
    @Override
    public Writer append(final char value) {
        builder.append(value);
        return this;
    }

    /** Appends a character sequence to the underlying builder and returns {@code this}. */
    @Override
    public Writer append(final CharSequence value) {
        builder.append(value);
        return this;
    }

    /** Appends a character sequence to the underlying builder and returns {@code this}. */
    @Override
    public Writer append(final CharSequence value, final int start, final int end) {
        // end is exclusive, as for CharSequence. A null value is read as the text "null", so start
        // 0 and end 2 append "nu".
        builder.append(value, start, end);
        return this;
    }

}
