/*
 * Maps an Integer index to a handle element of a CTHandlesImpl, reading with op 0 and inserting a
 * new one with any other op.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.function.Function;

public final class HandleArrayFunction implements Function {
    public final CTHandlesImpl handles;
    public final int op;

    @Override
    public final Object apply(Object obj) {
        CTHandlesImpl handles = this.handles;
        // A null or non-Integer argument throws here.
        int index = ((Integer) obj).intValue();


        return switch (op) {
            case 0 -> handles.getHArray(index);
            default -> handles.insertNewH(index);
        };
    }

    public HandleArrayFunction(CTHandlesImpl handles, int op) {
        this.op = op;
        this.handles = handles;
    }
}
