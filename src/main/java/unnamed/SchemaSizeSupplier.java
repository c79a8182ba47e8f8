/*
 * Supplier that returns, boxed as an Integer, how many children of one kind the XSD schema element
 * currently has; the kind is fixed by switching_field at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaSizeSupplier implements Supplier
{
    public final int switching_field;
    public final SchemaDocumentImpl.SchemaImpl schema;
    
    @Override
    public final Object get() {
        switch (this.switching_field) {
            // Listed first but matched only for codes outside 0 to 9, so 10 or -1 both return the
            // group count; the order of the cases does not affect matching.
            default: {
                // Each call reads the current size, so the count reflects changes made since
                // construction.
                return this.schema.sizeOfGroupArray();
            }
            case 9: {
                return this.schema.sizeOfNotationArray();
            }
            case 8: {
                return this.schema.sizeOfComplexTypeArray();
            }
            case 7: {
                return this.schema.sizeOfRedefineArray();
            }
            case 6: {
                return this.schema.sizeOfImportArray();
            }
            case 5: {
                return this.schema.sizeOfAttributeGroupArray();
            }
            case 4: {
                return this.schema.sizeOfIncludeArray();
            }
            case 3: {
                return this.schema.sizeOfElementArray();
            }
            case 2: {
                return this.schema.sizeOfSimpleTypeArray();
            }
            case 1: {
                return this.schema.sizeOfAnnotationArray();
            }
            case 0: {
                return this.schema.sizeOfAttributeArray();
            }
        }
    }
    
    public SchemaSizeSupplier(final SchemaDocumentImpl.SchemaImpl schema, final int switching_field) {
        this.switching_field = switching_field;
        this.schema = schema;
    }
}
