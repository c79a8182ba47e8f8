/*
 * Wraps a character sequence as a log4j message and also acts as that sequence itself. The
 * sequence is transient. `getFormattedMessage` caches its string form in `message`, and
 * serialization relies on that cache: `writeObject` fills it before writing, and `readObject`
 * rebuilds `sequence` from it. After `getFormattedMessage` has run once, later changes to a
 * mutable sequence no longer show in the formatted text, though `equals`, `hashCode` and `length`
 * still read the live sequence.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.util.StringBuilderFormattable;

public class CharSequenceMessage implements Message, StringBuilderFormattable, CharSequence {
    private static final long serialVersionUID = -8398002534962715992L;
    private String message;
    public transient CharSequence sequence;

    public CharSequenceMessage() {
        this((CharSequence) null);
    }

    public CharSequenceMessage(CharSequence sequence) {
        this.sequence = sequence;
    }

    public CharSequenceMessage(String message) {
        this.message = message;
        this.sequence = message;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Only the cached string was written, so after reading, `sequence` is that `String`, not
        // the original sequence type.
        this.sequence = this.message;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Filling the cache first puts the text into the serialized form; without it a message
        // built from a `CharSequence` would be read back with a null sequence.
        this.getFormattedMessage();
        stream.defaultWriteObject();
    }

    @Override
    public char charAt(int index) {
        // `charAt` and `subSequence` need a non-null sequence and throw `NullPointerException`
        // otherwise, while `length` treats null as 0.
        return this.sequence.charAt(index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            CharSequence sequence = this.sequence;
            CharSequence otherSequence = ((CharSequenceMessage) other).sequence;
            if (sequence != null) {
                return sequence.equals(otherSequence);
            } else {
                return otherSequence == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public void formatTo(StringBuilder builder) {
        // The cached string is preferred, and the live sequence is used only before the first
        // `getFormattedMessage` call.
        CharSequence text = this.message;
        if (text == null) {
            text = this.sequence;
        }

        builder.append(text);
    }

    @Override
    public String getFormat() {
        return this.message;
    }

    @Override
    public String getFormattedMessage() {
        String formatted = this.message;
        if (formatted == null) {
            // A null sequence becomes the four-character string "null", and that string is cached.
            formatted = String.valueOf(this.sequence);
        }

        this.message = formatted;
        return formatted;
    }

    @Override
    public Object[] getParameters() {
        return null;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }

    @Override
    public int hashCode() {
        CharSequence sequence = this.sequence;
        int hash;
        if (sequence != null) {
            hash = sequence.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    @Override
    public int length() {
        CharSequence sequence = this.sequence;
        int length;
        if (sequence == null) {
            length = 0;
        } else {
            length = sequence.length();
        }

        return length;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return this.sequence.subSequence(start, end);
    }

    @Override
    public String toString() {
        return this.getFormattedMessage();
    }
}
