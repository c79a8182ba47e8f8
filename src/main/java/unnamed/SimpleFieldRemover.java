/*
 * Consumer that removes, by index, one child of a Word simple field element. switching_field picks
 * which of thirty child kinds: codes 0 to 28 each name one kind, and any other code selects the
 * CustomXmlMoveToRangeEnd list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldRemover implements Consumer
{
    public final int switching_field;
    public final CTSimpleFieldImpl element;
    
    @Override
    public final void accept(final Object o) {
        // The Object must be a boxed Integer. The index counts only children of the chosen kind,
        // and a removal shifts later ones of that kind down by one, so removing several should go
        // from the highest index down.
        switch (this.switching_field) {
            case 28: {
                this.element.removeOMathPara((int)o);
                return;
            }
            // Range starts and ends are separate kinds with separate codes: the end matching this
            // start is code 19, so removing one leaves the other in place.
            case 27: {
                this.element.removeCustomXmlDelRangeStart((int)o);
                return;
            }
            // Paired with MoveFromRangeEnd at code 15.
            case 26: {
                this.element.removeMoveFromRangeStart((int)o);
                return;
            }
            // Its end is code 20.
            case 25: {
                this.element.removeCustomXmlMoveFromRangeStart((int)o);
                return;
            }
            case 24: {
                this.element.removeOMath((int)o);
                return;
            }
            case 23: {
                this.element.removeSmartTag((int)o);
                return;
            }
            case 22: {
                this.element.removeR((int)o);
                return;
            }
            case 21: {
                this.element.removeSdt((int)o);
                return;
            }
            case 20: {
                this.element.removeCustomXmlMoveFromRangeEnd((int)o);
                return;
            }
            case 19: {
                this.element.removeCustomXmlDelRangeEnd((int)o);
                return;
            }
            case 18: {
                this.element.removeHyperlink((int)o);
                return;
            }
            // The end of this range has no numbered case; it is reached through the default
            // branch.
            case 17: {
                this.element.removeCustomXmlMoveToRangeStart((int)o);
                return;
            }
            case 16: {
                this.element.removeMoveToRangeEnd((int)o);
                return;
            }
            case 15: {
                this.element.removeMoveFromRangeEnd((int)o);
                return;
            }
            case 14: {
                this.element.removeCommentRangeEnd((int)o);
                return;
            }
            case 13: {
                this.element.removeDir((int)o);
                return;
            }
            // Its end is CommentRangeEnd, code 14.
            case 12: {
                this.element.removeCommentRangeStart((int)o);
                return;
            }
            // PermEnd, the closing mark, is code 5.
            case 11: {
                this.element.removePermStart((int)o);
                return;
            }
            case 10: {
                this.element.removeMoveTo((int)o);
                return;
            }
            case 9: {
                this.element.removeCustomXmlInsRangeEnd((int)o);
                return;
            }
            // Its end is MoveToRangeEnd, code 16.
            case 8: {
                this.element.removeMoveToRangeStart((int)o);
                return;
            }
            // Its end is code 9.
            case 7: {
                this.element.removeCustomXmlInsRangeStart((int)o);
                return;
            }
            case 6: {
                this.element.removeCustomXml((int)o);
                return;
            }
            case 5: {
                this.element.removePermEnd((int)o);
                return;
            }
            case 4: {
                this.element.removeDel((int)o);
                return;
            }
            case 3: {
                this.element.removeBdo((int)o);
                return;
            }
            case 2: {
                this.element.removeSubDoc((int)o);
                return;
            }
            case 1: {
                this.element.removeFldSimple((int)o);
                return;
            }
            case 0: {
                this.element.removeProofErr((int)o);
                return;
            }
            // Reached for any code outside 0 to 28, for example 29 or -1.
            default: {
                this.element.removeCustomXmlMoveToRangeEnd((int)o);
                return;
            }
        }
    }
    
    public SimpleFieldRemover(final CTSimpleFieldImpl element, final int switching_field) {
        this.switching_field = switching_field;
        this.element = element;
    }
}
