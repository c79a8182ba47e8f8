/*
 * Exposes two operations on a CTTextTabStopListImpl as a Function taking an Integer index: mode 0
 * returns the tab stop at that index through getTabArray, and any other mode returns the result of
 * insertNewTab at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;

public final class TabStopOperation implements Function {
    public final int mode;
    public final CTTextTabStopListImpl tabList;

    public TabStopOperation(CTTextTabStopListImpl tabList, int mode) {
        this.mode = mode;
        this.tabList = tabList;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        CTTextTabStopListImpl tabList = this.tabList;
        // The argument must be an Integer: another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0: return tabList.getTabArray(intValue);
            default: return tabList.insertNewTab(intValue);
        }
    }
}
