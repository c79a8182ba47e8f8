/*
 * Predicate over small integer codes, with five shared instances that differ only in the accepted
 * set. The accepted set depends on `kind`.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkd;

public final class RangeVerifier implements zzkd {
    public static final RangeVerifier KIND_1 = new RangeVerifier(1);
    public static final RangeVerifier KIND_3 = new RangeVerifier(3);
    public static final RangeVerifier KIND_2 = new RangeVerifier(2);
    public static final RangeVerifier KIND_4 = new RangeVerifier(4);
    public final int kind;
    public static final RangeVerifier KIND_0 = new RangeVerifier(0);

    /**
     * Kinds other than 0 to 3, including the `KIND_4` instance, use the default branch.
     */
    public RangeVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean h(int value) {
        int kind = this.kind;
        boolean result;
        // Kind 0 accepts 0 to 4, kind 1 accepts 0 to 6, kind 2 accepts 0 to 5, and kind 3 accepts
        // only 1 and 2. Any other kind accepts 0 to 4. For example, the value 5 passes kinds 1 and
        // 2 and fails the rest.
        switch (kind) {
            case 0:
                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            case 1:
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        result = true;
                        break;
                    default:
                        result = false;
                }

                return result;
            case 2:
                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            case 3:
                if (value == 1) {
                    result = true;
                } else {
                    result = value == 2;
                }

                return result;
            default:
                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
        }
    }
}
