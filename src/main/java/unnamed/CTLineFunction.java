/*
 * Wraps one CTLineImpl and a fixed selector so a single Function can call one of its indexed get
 * or insert methods; apply reads its argument as an Integer index and dispatches on the selector.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class CTLineFunction implements Function {
    public final int selector;
    public final CTLineImpl line;

    public CTLineFunction(CTLineImpl line, int selector) {
        this.selector = selector;
        this.line = line;
    }

    @Override
    public final Object apply(Object obj) {
        int selector = this.selector;
        CTLineImpl line = this.line;
        // The input must be a non-null Integer; anything else fails here with a cast or unboxing
        // exception.
        int i = (Integer) obj;

        switch (selector) {
            case 0:
                return line.insertNewClientData(i);
            case 1:
                return line.getBorderbottomArray(i);
            case 2:
                return line.insertNewBorderbottom(i);
            case 3:
                return line.getFillArray(i);
            case 4:
                return line.insertNewFill(i);
            case 5:
                return line.getTextpathArray(i);
            case 6:
                return line.insertNewTextpath(i);
            case 7:
                return line.insertNewBorderright(i);
            case 8:
                return line.getPathArray(i);
            case 9:
                return line.insertNewPath(i);
            case 10:
                return line.getTextboxArray(i);
            case 11:
                return line.insertNewTextbox(i);
            case 12:
                return line.getLockArray(i);
            case 13:
                return line.insertNewLock(i);
            case 14:
                return line.getAnchorlockArray(i);
            // Every selector not matched above, including negatives and values past 14, inserts an
            // anchorlock.
            default:
                return line.insertNewAnchorlock(i);
        }
    }
}
