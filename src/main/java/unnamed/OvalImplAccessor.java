/*
 * Wraps one of sixteen CTOvalImpl child-element calls as a Function from an Integer index to the
 * element read or inserted at that position. The mode fixed at construction picks the call. The
 * argument is cast and unboxed before the switch, so a null argument throws NullPointerException
 * and an argument that is not an Integer throws ClassCastException, whatever the mode.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalImplAccessor
implements Function {
    public final int mode;
    public final CTOvalImpl impl;

    public OvalImplAccessor(CTOvalImpl cTOvalImpl, int n) {
        this.mode = n;
        this.impl = cTOvalImpl;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.mode;
        Object object2 = this.impl;
        int n2 = (Integer)object;
        // Modes 0 to 13 read or insert textdata, imagedata, client data, lock, wrap, path, handles
        // and fill elements, as the cases below list.
        switch (n) {
            default: {
                return ((CTOvalImpl)object2).insertNewFormulas(n2);
            }
            case 0: {
                return ((CTOvalImpl)object2).insertNewTextdata(n2);
            }
            case 1: {
                return ((CTOvalImpl)object2).getImagedataArray(n2);
            }
            case 2: {
                return ((CTOvalImpl)object2).insertNewImagedata(n2);
            }
            case 3: {
                return ((CTOvalImpl)object2).getClientDataArray(n2);
            }
            case 4: {
                return ((CTOvalImpl)object2).insertNewClientData(n2);
            }
            case 5: {
                return ((CTOvalImpl)object2).getLockArray(n2);
            }
            case 6: {
                return ((CTOvalImpl)object2).insertNewLock(n2);
            }
            case 7: {
                return ((CTOvalImpl)object2).insertNewWrap(n2);
            }
            case 8: {
                return ((CTOvalImpl)object2).getPathArray(n2);
            }
            case 9: {
                return ((CTOvalImpl)object2).insertNewPath(n2);
            }
            case 10: {
                return ((CTOvalImpl)object2).getHandlesArray(n2);
            }
            case 11: {
                return ((CTOvalImpl)object2).insertNewHandles(n2);
            }
            case 12: {
                return ((CTOvalImpl)object2).getFillArray(n2);
            }
            case 13: {
                return ((CTOvalImpl)object2).insertNewFill(n2);
            }
            // Mode 14 leaves the switch to reach getFormulasArray, while any value outside 0 to
            // 14, such as 15 or -1, takes the default branch and inserts a new formulas element.
            case 14: 
        }
        return ((CTOvalImpl)object2).getFormulasArray(n2);
    }
}
