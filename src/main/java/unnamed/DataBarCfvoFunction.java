/*
 * Maps an Integer index to a cfvo element of a spreadsheet data bar. Mode 0 fetches the existing
 * element at that index, and any other mode inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;

public final class DataBarCfvoFunction implements Function {

    public final int mode;
    public final CTDataBarImpl dataBar;

    public DataBarCfvoFunction( CTDataBarImpl impl , int i ) {
        this.mode = i;
        this.dataBar = impl;
    }

    @Override
    public final Object apply( Object i ) {
        int mode = this.mode;
        CTDataBarImpl dataBar = this.dataBar;
        // A non-Integer argument throws ClassCastException, and null fails on unboxing with
        // NullPointerException.
        int intValue = (java.lang.Integer) i;
        switch ( mode ) {
        case 0:
            return dataBar.getCfvoArray( intValue );
        default:
            return dataBar.insertNewCfvo( intValue );
        }
    }

}
