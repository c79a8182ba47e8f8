/*
 * Completes a forward object-id reference by writing the resolved value into a property of a bean.
 * resolveReference expects resolvedBean to be set first. If it is not, it reports an input
 * mismatch through the read context, then calls the property setter with the bean and the value.
 */
package unnamed;

public final class ObjectIdReferenceResolver extends IdReference {
    public final ReadContext context;
    public final PropertyGetter property;
    public Object resolvedBean;

    public ObjectIdReferenceResolver(ReadContext context, IdInfo idInfo, JavaType javaType, PropertyGetter property) {
        super(idInfo, javaType);
        this.context = context;
        this.property = property;
    }

    @Override
    public final void resolveReference(Object id, Object value) {
        Object bean = this.resolvedBean;
        PropertyGetter property = this.property;
        if (bean == null) {
            // The message names the property and its declaring class.
            Object[] args = {property.getName(), property.getDeclaringClass().getName()};
            this.context.reportInputMismatch(property, "Cannot resolve ObjectId forward reference using property '%s' (of type %s): Bean not yet resolved", args);
        }
        property.set(this.resolvedBean, value);
    }
}
