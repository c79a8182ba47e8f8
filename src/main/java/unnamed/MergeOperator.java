/*
 * Combines two values as a BinaryOperator, with the mode choosing the merge. Mode 0 appends the
 * second collection to the first and returns the first, mode 1 passes two SchemaComponent.Ref
 * values to SchemaTypeSystemImpl.a, and any other value goes to StscComplexTypeResolver.c.
 */
package unnamed;

import java.util.Collection;
import java.util.function.BinaryOperator;

import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;
import org.apache.xmlbeans.impl.schema.StscComplexTypeResolver;

public final class MergeOperator
implements BinaryOperator {
    public final int mode;

    public MergeOperator(int n) {
        this.mode = n;
    }

    @Override
    public final Object apply(Object object, Object object2) {
        switch (this.mode) {
            default: {
                return StscComplexTypeResolver.c(object, object2);
            }
            case 1: {
                return SchemaTypeSystemImpl.a((SchemaComponent.Ref)object, (SchemaComponent.Ref)object2);
            }
            case 0: 
        }
        // Mode 0 changes and returns its first argument, so that collection must accept additions.
        Collection collection = (Collection)object;
        collection.addAll((Collection)object2);
        return collection;
    }
}
