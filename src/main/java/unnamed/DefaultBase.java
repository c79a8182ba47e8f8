/*
 * Gives subclasses a no-argument constructor that passes null for all three base arguments.
 */
package unnamed;

public abstract class DefaultBase extends AbstractBase {
    protected DefaultBase() {
        super(null, null, null);
    }
}
