/*
 * Maps each element to text with String.valueOf, so null becomes "null", except that the owning
 * collection itself gets a marker instead.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ThisStringFunction extends LambdaBase implements Function1 {
    final CollectionBase owner;

    public ThisStringFunction(CollectionBase owner) {
        // Arity one, matching Function1.
        super(1);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final CharSequence invoke(Object obj) {
        // A self-reference is rendered as "(this)"
        return obj == this.owner ? "(this)" : String.valueOf(obj);
    }
}
