/*
 * Renders single items as text: kind 0 turns one collection element into a string, and kind 1
 * turns one map entry into key=value. Any other kind ignores its argument and returns what the
 * Producer target yields. An element that is the target itself is printed as a fixed label instead
 * of through its own toString.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Shared Function1 implementation; kind selects which conversion is applied.
public final class ToStringFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ToStringFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                if(it == ((CollectionBase) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(it);
            }
            case 1: {
                MapBase v0_1 = (MapBase) target;
                Map.Entry v1 = (Map.Entry)it;
                // A null entry fails here with NullPointerException.
                v1.getClass();
                Object v2 = v1.getKey();
                // Key and value are compared with the map by identity, one at a time; an entry
                // with key "a" whose value is the map gives a=(this Map).
                if(v2 == v0_1) {
                    v2 = "(this Map)";
                }
                else {
                    v2 = String.valueOf(v2);
                }
                Object v1_1 = v1.getValue();
                if(v1_1 == v0_1) {
                    v1_1 = "(this Map)";
                }
                else {
                    v1_1 = String.valueOf(v1_1);
                }
                return new StringBuilder(((String) v2)).append('=').append(((String) v1_1)).toString();
            }
            default: {
                Producer producer = (Producer) target;
                return producer.invoke();
            }
        }
    }
}
