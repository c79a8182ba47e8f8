/*
 * Implements the eight QR code data mask conditions, with one shared instance per mask number.
 * Each instance decides from a coordinate pair whether a module is flipped.
 */
package unnamed;

public final class QrMaskPattern {
    /**
     * The array index equals the mask number, so values[3] tests (n + n2) % 3 == 0.
     */
    public static final QrMaskPattern[] values = new QrMaskPattern[]{new QrMaskPattern(0), new QrMaskPattern(1), new QrMaskPattern(2), new QrMaskPattern(3), new QrMaskPattern(4), new QrMaskPattern(5), new QrMaskPattern(6), new QrMaskPattern(7)};
    public final int mask;

    public QrMaskPattern(int n) {
        this.mask = n;
    }

    // Tells whether the module at (n, n2) is flipped by this mask pattern.
    public final boolean matches(int n, int n2) {
        // Any mask outside 0 to 6 falls through to the mask 7 condition.
        int n3 = this.mask;
        if (n3 != 0) {
            if (n3 != 1) {
                if (n3 != 2) {
                    if (n3 != 3) {
                        if (n3 != 4) {
                            if (n3 != 5) {
                                if (n3 != 6) {
                                    // Because + binds tighter than &, n + n2 & 1 means (n + n2) &
                                    // 1. At (1, 1) this gives 1 % 3 + 0 = 1, which is odd, so the
                                    // module is not flipped.
                                    if ((n * n2 % 3 + (n + n2 & 1) & 1) == 0) return true;
                                    return false;
                                }
                                if ((n * n2 % 3 + (n * n2 & 1) & 1) == 0) return true;
                                return false;
                            }
                            if (n * n2 % 3 + (n * n2 & 1) == 0) return true;
                            return false;
                        }
                        // At (2, 3), 2/2 + 3/3 = 2, which is even, so mask 4 flips that module.
                        if ((n / 2 + n2 / 3 & 1) == 0) return true;
                        return false;
                    }
                    if ((n + n2) % 3 == 0) return true;
                    return false;
                }
                if (n2 % 3 == 0) return true;
                return false;
            }
            if ((n & 1) == 0) return true;
            return false;
        }
        if ((n + n2 & 1) == 0) return true;
        return false;
    }
}
