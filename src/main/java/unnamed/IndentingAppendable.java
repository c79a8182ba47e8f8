/*
 * Passes all text to the wrapped Appendable and writes two spaces before the first character that
 * follows construction or any chunk ending in a newline. The atLineStart flag carries this state
 * from one call to the next. Every CharSequence call goes through the range form.
 */
package unnamed;

import java.io.IOException;

/**
 * Appendable that writes directly to an Appendable while indenting after
 * newlines.
 */
public final class IndentingAppendable implements Appendable {

    public final Appendable out;
    /**
     * It starts as true, so the very first write is indented.
     */
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable out) {
        this.out = out;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        // Null is treated as empty text. It still writes any pending indent but adds no
        // characters.
        if (csq == null) {
            csq = "";
        }
        boolean atLineStart = this.atLineStart;
        Appendable out = this.out;
        boolean defaultValue = false;
        if (atLineStart) {
            this.atLineStart = false;
            out.append("  ");
        }
        // Only the range's last character is checked. Appending "a\nb" indents once, before 'a',
        // and leaves the flag false. Appending "x\n" makes the next write start with two spaces.
        // An empty range clears the flag.
        this.atLineStart = end > start && csq.charAt(end - 1) == '\n' ? true : defaultValue;
        out.append(csq, start, end);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        if (csq == null) {
            csq = "";
        }
        this.append(csq, 0, csq.length());
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean atLineStart = this.atLineStart;
        Appendable out = this.out;
        boolean defaultValue = false;
        if (atLineStart) {
            this.atLineStart = false;
            out.append("  ");
        }
        this.atLineStart = c == '\n' ? true : defaultValue;
        out.append(c);
        return this;
    }
}
