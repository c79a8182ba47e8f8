/*
 * Maps an Integer index to a connect entry of a connects element, either reading the existing
 * entry or inserting a new one there.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;

import java.util.function.Function;

public final class ConnectArrayMapper implements Function {
    public final int mode;
    public final ConnectsTypeImpl connects;

    public ConnectArrayMapper(ConnectsTypeImpl impl, int i) {
        this.mode = i;
        this.connects = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        ConnectsTypeImpl connectsType = this.connects;
        // Mode 0 reads the connect at the index; any other mode inserts a new one there and
        // returns it.
        switch (i) {
            case 0:
                return connectsType.getConnectArray(((Integer) obj).intValue());
            default:
                return connectsType.insertNewConnect(((Integer) obj).intValue());
        }
    }
}
