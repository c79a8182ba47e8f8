/*
 * Wraps another type info writer and substitutes one fixed value: resolveWithValue writes that
 * value into the pending request before delegating, the other calls pass straight through, and
 * rebinding to a property throws UnsupportedOperationException.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;

public final class ValueOverrideSerializer extends TypeInfoWriter {
    public final Object value;
    public final TypeInfoWriter delegate;

    public ValueOverrideSerializer(TypeInfoWriter src, Object value) {
        this.delegate = src;
        this.value = value;
    }

    @Override
    public TypeInfoWriter withProperty(BeanProperty prop) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSchemaName() {
        return delegate.getSchemaName();
    }

    @Override
    public JsonTypeInclusion getSchemaType() {
        return delegate.getSchemaType();
    }

    @Override
    public PendingRequest resolveWithValue(JsonOutput g, PendingRequest requester) {
        // The request is changed in place, so the caller's object keeps the fixed value
        // afterwards.
        requester.value = this.value;
        return delegate.resolveWithValue(g, requester);
    }

    @Override
    public PendingRequest resolveUnwrapped(JsonOutput g, PendingRequest requester) {
        return delegate.resolveUnwrapped(g, requester);
    }
}
