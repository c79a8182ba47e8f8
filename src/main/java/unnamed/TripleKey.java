/*
 * Combines two IntPair values and a RangeKey into an immutable key whose equals and hashCode use
 * the same three fields, so it works in hash maps and sets.
 */
package unnamed;

public final class TripleKey {
    public final IntPair first;
    public final IntPair second;
    public final RangeKey third;

    public TripleKey(IntPair first, IntPair second, RangeKey third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TripleKey) {
            TripleKey other = (TripleKey) o;
            if (first.equals(other.first)) {
                IntPair otherSecond = other.second;
                IntPair secondValue = this.second;
                // Only the second part may be null; a null first or third part makes equals and
                // hashCode throw.
                if ((secondValue == null ? otherSecond == null : secondValue.equals(otherSecond))
                        && third.equals(other.third)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = first.hashCode();
        IntPair second = this.second;
        int i = hash ^ (second == null ? 0 : second.hashCode());
        // XOR lets a null second part add 0, and swapping equal first and second values leaves the
        // hash unchanged.
        return third.hashCode() ^ i;
    }

    @Override
    public final String toString() {
        // Prints only the name of the third part, not its full string form.
        return "[ " + first + " , " + second + " : " + third.name + " ]";
    }
}
