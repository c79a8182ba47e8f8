/*
 * Base predicate whose defaults report disabled and reject every int array.
 */
package unnamed;

public abstract class BinaryPredicateBase {
    public boolean isEnabled() {
        return false;
    }

    public boolean accepts(int[] arrn) {
        return false;
    }
}
