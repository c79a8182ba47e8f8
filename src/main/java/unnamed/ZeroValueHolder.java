/*
 * Keeps one shared IntValueWrapper holding 0 for reuse.
 */
package unnamed;

public abstract class ZeroValueHolder {

    public static final IntValueWrapper ZERO = new IntValueWrapper(0);
}
