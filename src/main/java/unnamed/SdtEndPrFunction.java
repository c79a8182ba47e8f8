/*
 * Function from an Integer index to a run-properties child of one sdtEndPr element. Kind 0 reads
 * the child at that index, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;

public final class SdtEndPrFunction implements Function {
    public final int kind;
    public final CTSdtEndPrImpl sdtEndPr;

    public SdtEndPrFunction(CTSdtEndPrImpl cTSdtEndPrImpl, int kind) {
        this.kind = kind;
        this.sdtEndPr = cTSdtEndPrImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Integer argument throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.sdtEndPr.getRPrArray(intValue);
            default:
                return this.sdtEndPr.insertNewRPr(intValue);
        }
    }
}
