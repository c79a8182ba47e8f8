/*
 * Exposes a smart-tag run's child lists as a Function over an Integer index. Even modes read the
 * element at that index, and the odd mode after each inserts a new element of the same kind: 0/1
 * runs, 2/3 custom-XML move-to range ends, 4/5 insertions. Mode 6 reads a nested smart tag, and
 * every other value inserts one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunFunction implements Function {
    public final int mode;
    public final CTSmartTagRunImpl smartTagRun;

    public SmartTagRunFunction(CTSmartTagRunImpl smartTagRunImpl, int mode) {
        this.mode = mode;
        this.smartTagRun = smartTagRunImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int mode = this.mode;
        CTSmartTagRunImpl smartTagRunImpl = this.smartTagRun;
        // The argument must be a non-null Integer; a null or another type throws before any array
        // is touched.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                return smartTagRunImpl.getRArray(intValue);
            case 1:
                return smartTagRunImpl.insertNewR(intValue);
            case 2:
                return smartTagRunImpl.getCustomXmlMoveToRangeEndArray(intValue);
            case 3:
                return smartTagRunImpl.insertNewCustomXmlMoveToRangeEnd(intValue);
            case 4:
                return smartTagRunImpl.getInsArray(intValue);
            case 5:
                return smartTagRunImpl.insertNewIns(intValue);
            case 6:
                return smartTagRunImpl.getSmartTagArray(intValue);
            default:
                return smartTagRunImpl.insertNewSmartTag(intValue);
        }
    }
}
