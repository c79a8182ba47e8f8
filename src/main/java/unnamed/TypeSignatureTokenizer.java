/*
 * Splits a generic type signature on '<', ',' and '>', returning each delimiter as its own token
 * and trimming spaces from every token. A non-null pendingToken is returned before anything else
 * and then cleared, so a caller can push one token back.
 */
package unnamed;

import java.util.StringTokenizer;

public final class TypeSignatureTokenizer
extends StringTokenizer {
    public int position;
    public String pendingToken;
    public final String input;

    public TypeSignatureTokenizer(String string) {
        super(string, "<,>", true);
        this.input = string;
    }

    @Override
    public final boolean hasMoreTokens() {
        return this.pendingToken != null || super.hasMoreTokens();
    }

    @Override
    public final String nextToken() {
        String string = this.pendingToken;
        if (string != null) {
            this.pendingToken = null;
            return string;
        }
        string = super.nextToken();
        // Adds the untrimmed token length, so position counts input characters consumed; returning
        // a pendingToken does not move it.
        this.position += string.length();
        return string.trim();
    }
}
