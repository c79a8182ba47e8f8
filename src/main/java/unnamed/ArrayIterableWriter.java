/*
 * Fans one container argument out into one delegate write per element, reusing the same
 * ValueWriter for each call. The kind fixed at construction decides at every write whether the
 * object is walked as an Iterable or as an array.
 */
package unnamed;

import java.lang.reflect.Array;

// Writes each element of an Iterable (kind 0) or an array (other kinds) through the delegate.
public final class ArrayIterableWriter extends ParameterWriter {
    public final int kind;
    public final ParameterWriter delegate;

    public ArrayIterableWriter(ParameterWriter delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void write(ValueWriter valueWriter0, Object object) {
        int v0 = this.kind;
        ParameterWriter v1 = this.delegate;
        switch(v0) {
            case 0: {
                Iterable iterable = (Iterable) object;
                // A null container writes nothing and throws nothing.
                if(iterable != null) {
                    for(Object v0_1 : iterable) {
                        v1.write(valueWriter0, v0_1);
                    }
                }

                return;
            }
            default: {
                if(object != null) {
                    // Array.getLength and Array.get also accept primitive arrays, boxing each
                    // element. A non-array object makes getLength throw IllegalArgumentException.
                    int v0_2 = Array.getLength(object);
                    for(int v2 = 0; v2 < v0_2; ++v2) {
                        Object v3 = Array.get(object, v2);
                        v1.write(valueWriter0, v3);
                    }
                }
            }
        }
    }
}
