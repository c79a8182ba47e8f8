/*
 * Immutable value wrapper around a non-null encoding name, with value equality, matching hash code
 * and a readable string form such as Encoding{name="…"}.
 */
package unnamed;

public final class EncodingName {
    public final String str;

    public EncodingName(String str) {
        if (str != null) {
            this.str = str;
        } else {
            // A null name is reported first. throw null then raises a NullPointerException, so no
            // instance exists with a null str.
            ErrorReporter2.reportNull("name is null");
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        String str;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingName) || (str = ((EncodingName) obj).str) == null || !this.str.equals(str)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        return this.str.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return MapBuilder.buildString(new StringBuilder("Encoding{name=\""), this.str, "\"}");
    }
}
