/*
 * Holds a JSON object node and passes equality, hashing and text form to it. Two wrappers are
 * equal exactly when their nodes are equal. A static helper builds a new object node with type set
 * to any, apart from any wrapper.
 */
package unnamed;

/**
 * An immutable wrapper of a JSON schema object node.
 */
public final class AnyTypeSchema {
    public final JsonObjectNode node;

    public AnyTypeSchema(JsonObjectNode node) {
        super();

        this.node = node;
    }

    /**
     * Builds {@code { "type": "any" }}.
     */
    public static JsonObjectNode anyType() {
        final JsonObjectNode anyType = JsonNodes.instance.objectNode();
        anyType.put("type", "any");
        return anyType;
    }

    @Override
    public boolean equals(final Object that) {
        if (that == this) return true;

        if (null != that && that instanceof AnyTypeSchema anyTypeSchema) {
            // Equality uses only the wrapped node, as hashCode does, so the two stay consistent.
            return this.node.equals(anyTypeSchema.node);
        } else return false;
    }

    @Override
    public int hashCode() {
        return this.node.hashCode();
    }

    @Override
    public String toString() {
        return this.node.toString();
    }
}
