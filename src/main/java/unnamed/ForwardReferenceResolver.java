/*
 * Deferred property assignment: once the object behind a pending id is known, it is written into
 * the named property of the target through the ObjectSetter.
 */
package unnamed;

public final class ForwardReferenceResolver extends IdReference {
    public final ObjectSetter container;
    public final Object target;
    public final String propertyName;

    public ForwardReferenceResolver(ObjectSetter objectSetter, IdInfo reference, Class beanType, Object obj, String str) {
        super(reference, beanType);
        this.container = objectSetter;
        this.target = obj;
        this.propertyName = str;
    }

    @Override
    public final void resolveReference(Object id, Object value) {
        // Only the id this reference was registered with is accepted, and any other id throws. A
        // null id fails on the equals call itself.
        if (id.equals(reference.getUnresolvedId())) {
            this.container.set(this.target, this.propertyName, value);
            return;
        }
        throw new IllegalArgumentException("Trying to resolve a forward reference with id [" + id.toString() + "] that wasn't previously registered.");
    }
}
