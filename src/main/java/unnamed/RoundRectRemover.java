/*
 * Implements a consumer that removes one child element from a round-rectangle XML bean at the
 * position it receives. The kind fixed at construction selects the child element type: kinds 0 to
 * 21 each map to one element type, and any other value removes a top border.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectRemover implements Consumer {
    /**
     * Fixed for the life of the object, so one instance always removes the same kind of element.
     */
    public final int kind;
    public final CTRoundRectImpl target;

    public RoundRectRemover(CTRoundRectImpl target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The input must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        int pos = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.target.removeShadow(pos);
                break;
            case 1:
                this.target.removeFill(pos);
                break;
            case 2:
                this.target.removeClippath(pos);
                break;
            case 3:
                this.target.removePath(pos);
                break;
            case 4:
                this.target.removeBorderleft(pos);
                break;
            case 5:
                this.target.removeTextdata(pos);
                break;
            case 6:
                this.target.removeHandles(pos);
                break;
            case 7:
                this.target.removeBorderbottom(pos);
                break;
            case 8:
                this.target.removeSkew(pos);
                break;
            case 9:
                this.target.removeFormulas(pos);
                break;
            case 10:
                this.target.removeCallout(pos);
                break;
            case 11:
                this.target.removeClientData(pos);
                break;
            case 12:
                this.target.removeTextbox(pos);
                break;
            case 13:
                this.target.removeWrap(pos);
                break;
            case 14:
                this.target.removeImagedata(pos);
                break;
            case 15:
                this.target.removeSignatureline(pos);
                break;
            case 16:
                this.target.removeTextpath(pos);
                break;
            case 17:
                this.target.removeLock(pos);
                break;
            case 18:
                this.target.removeExtrusion(pos);
                break;
            case 19:
                this.target.removeStroke(pos);
                break;
            case 20:
                this.target.removeBorderright(pos);
                break;
            case 21:
                this.target.removeAnchorlock(pos);
                break;
            // Any kind outside 0 to 21, negatives included, ends up here.
            default:
                this.target.removeBordertop(pos);
                break;
        }
    }
}
