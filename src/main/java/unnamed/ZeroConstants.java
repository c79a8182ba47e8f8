/*
 * Abstract BaseConstants subclass adding one public int constant, ZERO, equal to 0.
 */
package unnamed;

public abstract class ZeroConstants extends BaseConstants {
    public static final int ZERO = 0;
}
