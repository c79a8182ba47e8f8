/*
 * Defers one of four static CRNRecord calls on the held record until get() runs. The call is
 * chosen by kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNRecord;

public final class CrnRecordSupplier implements Supplier {

    public final int kind;
    public final CRNRecord record;

    public CrnRecordSupplier(CRNRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }
    
    @Override
    public final Object get() {
        int kind = this.kind;
        CRNRecord record = this.record;
        // Kind 0 calls c, 1 calls a and 2 calls b. Any other value, for example 7, falls through
        // to d.
        switch(kind) { 
            case 0: {
                return CRNRecord.c(record);
            }   
        default : {
            switch(kind) { 
                case 1: { 
                    return CRNRecord.a(record);
                } 
                case 2: { 
                    return CRNRecord.b(record);
                } 
            }
               return CRNRecord.d(record);
            } 
        }
    }
}
