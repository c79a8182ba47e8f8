/*
 * Adapts one of CTRectImpl's indexed remove methods to a Consumer: kind, fixed at construction,
 * picks which method accept calls, and the accepted value is unboxed to become the int argument.
 * One class thus stands in for any of 23 distinct remove calls on the same rect.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

public final class RectRemoveConsumer implements Consumer {
    /**
     * Each value from 0 to 21 selects its own method; every other value, negatives included,
     * reaches the default branch and calls removeFill.
     */
    public final int kind;
    /**
     * Held by reference, so each removal changes the caller's rect object.
     */
    public final CTRectImpl rect;

    public RectRemoveConsumer(CTRectImpl cTRectImpl, int i) {
        this.kind = i;
        this.rect = cTRectImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Each case returns right after its call, so exactly one remove runs per accept.
        switch (this.kind) {
            case 0:
                this.rect.removeBordertop(((Integer) obj).intValue());
                return;
            case 1:
                this.rect.removeTextbox(((Integer) obj).intValue());
                return;
            case 2:
                this.rect.removeAnchorlock(((Integer) obj).intValue());
                return;
            case 3:
                this.rect.removeWrap(((Integer) obj).intValue());
                return;
            case 4:
                this.rect.removeShadow(((Integer) obj).intValue());
                return;
            case 5:
                this.rect.removeExtrusion(((Integer) obj).intValue());
                return;
            case 6:
                this.rect.removeClippath(((Integer) obj).intValue());
                return;
            case 7:
                this.rect.removeLock(((Integer) obj).intValue());
                return;
            case 8:
                this.rect.removeTextdata(((Integer) obj).intValue());
                return;
            case 9:
                this.rect.removeImagedata(((Integer) obj).intValue());
                return;
            case 10:
                this.rect.removeTextpath(((Integer) obj).intValue());
                return;
            case 11:
                this.rect.removeBorderleft(((Integer) obj).intValue());
                return;
            case 12:
                this.rect.removeSignatureline(((Integer) obj).intValue());
                return;
            case 13:
                this.rect.removeClientData(((Integer) obj).intValue());
                return;
            case 14:
                this.rect.removeBorderright(((Integer) obj).intValue());
                return;
            case 15:
                this.rect.removePath(((Integer) obj).intValue());
                return;
            case 16:
                this.rect.removeStroke(((Integer) obj).intValue());
                return;
            case 17:
                this.rect.removeCallout(((Integer) obj).intValue());
                return;
            case 18:
                this.rect.removeFormulas(((Integer) obj).intValue());
                return;
            case 19:
                this.rect.removeSkew(((Integer) obj).intValue());
                return;
            case 20:
                this.rect.removeBorderbottom(((Integer) obj).intValue());
                return;
            case 21:
                this.rect.removeHandles(((Integer) obj).intValue());
                return;
            default:
                this.rect.removeFill(((Integer) obj).intValue());
                return;
        }
    }
}
