/*
 * Pairs a class with its ValueSerializer; both are set once at construction.
 */
package unnamed;

public final class TypeBinding {
    public final ValueSerializer handler;
    public final Class type;

    public TypeBinding(Class cls, ValueSerializer valueSerializer) {
        this.type = cls;
        this.handler = valueSerializer;
    }
}
