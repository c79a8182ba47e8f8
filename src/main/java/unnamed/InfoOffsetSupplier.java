package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtSSTRecord;

/**
 * Supplies either the stream position (mode 0) or the bucket SST offset of an
 * {@link ExtSSTRecord.InfoSubRecord}.
 */
public final class InfoOffsetSupplier implements Supplier {
    public final ExtSSTRecord.InfoSubRecord infoRecord;
    public final int mode;

    public InfoOffsetSupplier(ExtSSTRecord.InfoSubRecord infoRecord, int mode) {
        this.mode = mode;
        this.infoRecord = infoRecord;
    }

    @Override
    public final Object get() {
        // Mode 0 gives the stream position; every other mode value, not only 1, gives the bucket
        // SST offset.
        switch(mode) {
        case 0:
            return infoRecord.getStreamPos();
        }
        return infoRecord.getBucketSSTOffset();
    }
}
