/*
 * Holds four int fields that matches tests against a bitmask of allowed comparison outcomes. The
 * constructor places its arguments into those fields in an order set by kind. matchesSlot and
 * recompute test end or derive span on their own.
 */
package unnamed;

public final class LayoutRule {
    public final int kind;
    public int end;
    public int flags;
    public int size;
    public int span;
    public int start;

    /**
     * Kind 1 takes start, end and size in argument order and sets span to -1. Any other kind
     * rotates the arguments, so (f, 2, 5, 9, 0) gives start 9, end 2, size 5 and span 7.
     */
    public LayoutRule(int flags, int first, int second, int third, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.span = -1;
                this.flags = flags;
                this.start = first;
                this.end = second;
                this.size = third;
                break;
            default:
                this.flags = flags;
                this.start = third;
                this.end = first;
                this.size = second;
                this.span = first + second;
                break;
        }

    }

    /**
     * Four 3-bit groups at bit offsets 0, 4, 8 and 12 check size against start, size against end,
     * span against start and span against end. Each comparison yields 1 for greater, 2 for equal
     * and 4 for less. An empty group is skipped; otherwise the outcome bit must be set, so flags
     * 0x3 with size 5 and start 5 passes.
     */
    public boolean matches() {
        boolean ret = true;
        if ((this.flags & 7) != 0) {
            final int size = this.size;
            final int start = this.start;
            if ((((size > start) ? 1 : ((size == start) ? 2 : 4)) & this.flags) == 0x0) {
                ret = false;
                return ret;
            }
        }

        if ((this.flags & 0x70) != 0x0) {
            final int size2 = this.size;
            final int end = this.end;
            if ((((size2 > end) ? 1 : ((size2 == end) ? 2 : 4)) << 4 & this.flags) == 0x0) {
                ret = false;
                return ret;
            }
        }

        if ((this.flags & 0x700) != 0x0) {
            final int span = this.span;
            final int start2 = this.start;
            if ((((span > start2) ? 1 : ((span == start2) ? 2 : 4)) << 8 & this.flags) == 0x0) {
                ret = false;
                return ret;
            }
        }

        if ((this.flags & 0x7000) != 0x0) {
            final int span2 = this.span;
            final int end2 = this.end;
            if ((((span2 > end2) ? 1 : ((span2 == end2) ? 2 : 4)) << 12 & this.flags) == 0x0) {
                ret = false;
                return ret;
            }
        }

        return ret;
    }

    /**
     * n of 7 gives 7 % 3 * 3 = 3. Java's remainder keeps the sign, so n of -4 gives -3.
     */
    public boolean matchesSlot(final int n) {
        boolean result = false;
        if (n != -1) {
            if (this.end == n % 3 * 3) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Integer division: end 7 and size 65 give 2 + 6 = 8.
     */
    public void recompute() {
        final int end = this.end;
        final int size = this.size;
        final int span = 3 * (size / 30);
        this.span = end / 3 + span;
    }

    @Override
    public String toString() {
        String s = "";
        switch (this.kind) {
            case 1:
                s = this.span + "|" + this.size;
                return s;
            default:
                return super.toString();

        }
    }

    public LayoutRule() {
        this.kind = 2;
    }

}
