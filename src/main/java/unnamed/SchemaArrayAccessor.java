/*
 * Adapts one indexed operation on an XMLBeans schema element to a Function; kind picks the
 * operation at construction. apply casts its argument to Integer and passes the int either to a
 * get-by-index accessor or to an insert-at-index call for one child list. The lists are complex
 * types, attributes, annotations, simple types, elements, includes, attribute groups, imports,
 * redefines, notations and groups. Reads and inserts share the same call shape, so one class
 * serves both.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaArrayAccessor implements Function {
    public final SchemaDocumentImpl.SchemaImpl schema;
    // Selects which accessor apply() calls.
    public final int kind;

    /**
     * kind is not range-checked; any value outside 0 to 20 selects insertNewGroup.
     */
    public SchemaArrayAccessor(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Integer argument fails the cast with ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        switch (this.kind) {
            case 0 -> {
                // Kinds are not paired by number: getComplexTypeArray is 0 but
                // insertNewComplexType is 9, and getGroupArray is 20 while insertNewGroup is the
                // default, so callers must use these exact values.
                return this.schema.getComplexTypeArray(((Integer) obj).intValue());
            }
            case 1 -> {
                return this.schema.getAttributeArray(((Integer) obj).intValue());
            }
            case 2 -> {
                // Insert kinds add a new child at the index and return it.
                return this.schema.insertNewAttribute(((Integer) obj).intValue());
            }
            case 3 -> {
                return this.schema.getAnnotationArray(((Integer) obj).intValue());
            }
            case 4 -> {
                return this.schema.insertNewAnnotation(((Integer) obj).intValue());
            }
            case 5 -> {
                return this.schema.getSimpleTypeArray(((Integer) obj).intValue());
            }
            case 6 -> {
                return this.schema.insertNewSimpleType(((Integer) obj).intValue());
            }
            case 7 -> {
                return this.schema.getElementArray(((Integer) obj).intValue());
            }
            case 8 -> {
                return this.schema.insertNewElement(((Integer) obj).intValue());
            }
            case 9 -> {
                return this.schema.insertNewComplexType(((Integer) obj).intValue());
            }
            case 10 -> {
                return this.schema.getIncludeArray(((Integer) obj).intValue());
            }
            case 11 -> {
                return this.schema.insertNewInclude(((Integer) obj).intValue());
            }
            case 12 -> {
                return this.schema.getAttributeGroupArray(((Integer) obj).intValue());
            }
            case 13 -> {
                return this.schema.insertNewAttributeGroup(((Integer) obj).intValue());
            }
            case 14 -> {
                return this.schema.getImportArray(((Integer) obj).intValue());
            }
            case 15 -> {
                return this.schema.insertNewImport(((Integer) obj).intValue());
            }
            case 16 -> {
                return this.schema.getRedefineArray(((Integer) obj).intValue());
            }
            case 17 -> {
                return this.schema.insertNewRedefine(((Integer) obj).intValue());
            }
            case 18 -> {
                return this.schema.getNotationArray(((Integer) obj).intValue());
            }
            case 19 -> {
                return this.schema.insertNewNotation(((Integer) obj).intValue());
            }
            case 20 -> {
                return this.schema.getGroupArray(((Integer) obj).intValue());
            }
            default -> {
                return this.schema.insertNewGroup(((Integer) obj).intValue());
            }
        }
    }
}
