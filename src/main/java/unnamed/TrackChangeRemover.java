/*
 * Wraps the removal of one kind of child from a run-level tracked-change element as a Consumer.
 * The constructor fixes the child kind, and each accept call treats its argument as the index of
 * the child to remove. Kinds 0 to 28 name distinct children, ranging from range markers and
 * bookmarks to runs and math structures.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class TrackChangeRemover implements Consumer
{
    /**
     * Fixed per instance, so one remover always targets the same child list; any value outside 0
     * to 28 falls to the default branch.
     */
    public final int kind;
    /**
     * Element the removals act on, shared with whoever built this remover.
     */
    public final CTRunTrackChangeImpl trackChange;

    public TrackChangeRemover(final CTRunTrackChangeImpl trackChange, final int kind) {
        this.kind = kind;
        this.trackChange = trackChange;
    }

    /**
     * The cast (int)o unboxes an Integer: a null argument throws NullPointerException and any
     * other type throws ClassCastException, before any removal.
     */
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            // Default branch: kind 29, -1 or any unlisted value removes a deletion child.
            default: {
                this.trackChange.removeDel((int)o);
                return;
            }
            // Kind 0: new TrackChangeRemover(change, 0).accept(1) removes the second custom XML
            // deleted-range start marker.
            case 0: {
                this.trackChange.removeCustomXmlDelRangeStart((int)o);
                return;
            }
            case 1: {
                this.trackChange.removePermEnd((int)o);
                return;
            }
            case 2: {
                this.trackChange.removeEqArr((int)o);
                return;
            }
            // Kinds 3 and 4 remove move-to range start and end markers; kinds 24 and 28 do the
            // same for move-from ranges.
            case 3: {
                this.trackChange.removeMoveToRangeStart((int)o);
                return;
            }
            case 4: {
                this.trackChange.removeMoveToRangeEnd((int)o);
                return;
            }
            case 5: {
                this.trackChange.removeBookmarkStart((int)o);
                return;
            }
            case 6: {
                this.trackChange.removeOMathPara((int)o);
                return;
            }
            case 7: {
                this.trackChange.removeSmartTag((int)o);
                return;
            }
            // Kind 8 removes the run at the given index.
            case 8: {
                this.trackChange.removeR((int)o);
                return;
            }
            case 9: {
                this.trackChange.removeCustomXml((int)o);
                return;
            }
            case 10: {
                this.trackChange.removeCustomXmlMoveFromRangeStart((int)o);
                return;
            }
            case 11: {
                this.trackChange.removeProofErr((int)o);
                return;
            }
            case 12: {
                this.trackChange.removeSdt((int)o);
                return;
            }
            case 13: {
                this.trackChange.removeCustomXmlMoveToRangeEnd((int)o);
                return;
            }
            case 14: {
                this.trackChange.removeBox((int)o);
                return;
            }
            case 15: {
                this.trackChange.removeCustomXmlDelRangeEnd((int)o);
                return;
            }
            case 16: {
                this.trackChange.removeSSubSup((int)o);
                return;
            }
            // Kinds 1 and 17 remove permission end and start markers respectively.
            case 17: {
                this.trackChange.removePermStart((int)o);
                return;
            }
            case 18: {
                this.trackChange.removeSPre((int)o);
                return;
            }
            case 19: {
                this.trackChange.removePhant((int)o);
                return;
            }
            case 20: {
                this.trackChange.removeNary((int)o);
                return;
            }
            case 21: {
                this.trackChange.removeD((int)o);
                return;
            }
            case 22: {
                this.trackChange.removeBar((int)o);
                return;
            }
            case 23: {
                this.trackChange.removeM((int)o);
                return;
            }
            case 24: {
                this.trackChange.removeMoveFromRangeStart((int)o);
                return;
            }
            case 25: {
                this.trackChange.removeMoveTo((int)o);
                return;
            }
            case 26: {
                this.trackChange.removeDir((int)o);
                return;
            }
            case 27: {
                this.trackChange.removeAcc((int)o);
                return;
            }
            case 28: {
                this.trackChange.removeMoveFromRangeEnd((int)o);
                return;
            }
        }
    }
}
