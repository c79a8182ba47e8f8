/*
 * Creates four shared androidx.core.text.b instances once, at class load. Two are built with no
 * algorithm and two with androidx.core.text.a.a, and within each pair the boolean argument is
 * false or true.
 */
package unnamed;

public abstract class TextDirectionPresets {
    public static final androidx.core.text.b LTR;

    public static final androidx.core.text.b RTL;

    public static final androidx.core.text.b FIRST_STRONG_LTR;

    public static final androidx.core.text.b FIRST_STRONG_RTL;

    static {
        LTR = new androidx.core.text.b(null, false);
        RTL = new androidx.core.text.b(null, true);
        androidx.core.text.a algorithm = androidx.core.text.a.a;
        FIRST_STRONG_LTR = new androidx.core.text.b(algorithm, false);
        FIRST_STRONG_RTL = new androidx.core.text.b(algorithm, true);
    }
}
