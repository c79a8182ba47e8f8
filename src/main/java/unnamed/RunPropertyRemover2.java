/*
 * Consumer that deletes one indexed element from a paragraph-mark run-properties XML bean, with
 * kind choosing which repeated child list is affected. accept unboxes its argument as an Integer
 * position and makes exactly one remove call on the target, so one instance can serve as a
 * per-element callback over a single property list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class RunPropertyRemover2 implements Consumer {
   /**
    * Values 0 to 28 each map to one property list as laid out in accept; every other value,
    * including negatives, falls through to the lang list.
    */
   public final int kind;
   public final CTParaRPrImpl target;

   public RunPropertyRemover2(CTParaRPrImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      CTParaRPrImpl target = this.target;
      // The argument must be a non-null Integer: another type throws ClassCastException and null
      // throws NullPointerException while unboxing. For example, kind 14 with value 2 removes the
      // highlight element at position 2.
      int position = (Integer) value;
      switch (kind) {
         case 0:
            target.removeDstrike(position);
            break;
         case 1:
            target.removeShadow(position);
            break;
         case 2:
            target.removeCaps(position);
            break;
         case 3:
            target.removeSmallCaps(position);
            break;
         case 4:
            target.removePosition(position);
            break;
         case 5:
            target.removeI(position);
            break;
         case 6:
            target.removeOutline(position);
            break;
         case 7:
            target.removeRtl(position);
            break;
         case 8:
            target.removeICs(position);
            break;
         case 9:
            target.removeSzCs(position);
            break;
         case 10:
            target.removeWebHidden(position);
            break;
         case 11:
            target.removeOMath(position);
            break;
         case 12:
            target.removeCs(position);
            break;
         case 13:
            target.removeNoProof(position);
            break;
         case 14:
            target.removeHighlight(position);
            break;
         case 15:
            target.removeKern(position);
            break;
         case 16:
            target.removeBdr(position);
            break;
         case 17:
            target.removeFitText(position);
            break;
         case 18:
            target.removeBCs(position);
            break;
         case 19:
            target.removeEffect(position);
            break;
         case 20:
            target.removeB(position);
            break;
         case 21:
            target.removeW(position);
            break;
         case 22:
            target.removeRStyle(position);
            break;
         case 23:
            target.removeEmboss(position);
            break;
         case 24:
            target.removeImprint(position);
            break;
         case 25:
            target.removeSz(position);
            break;
         case 26:
            target.removeEastAsianLayout(position);
            break;
         case 27:
            target.removeColor(position);
            break;
         case 28:
            target.removeU(position);
            break;
         // Reached by kind 29 and by any value not matched above.
         default:
            target.removeLang(position);
      }

   }
}
