/*
 * Holds a focal keyline spec and two ordered lists of step specs, one per side, and turns a scroll
 * position into the spec to lay items out with. The constructor derives each side's total spacing
 * from the focal spec and one end step, then each step's cumulative share of that spacing through
 * computeOffsets. interpolate uses those shares to find the two adjacent steps around the position
 * and blends them item by item. Between both shift ranges it returns the focal spec unchanged. The
 * static helpers build new specs by moving one item, or by shrinking and shifting every non-anchor
 * item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeylineState {
   public final KeylineSpec focalKeyline;
   public final List leftKeylines;
   public final float leftSpacing;
   public final float[] leftKeylineOffsets;
   public final List rightKeylines;
   public final float rightSpacing;
   public final float[] rightKeylineOffsets;

   /**
    * The lists are read-only views over the passed ArrayLists, so those must not change
    * afterwards. leftSpacing is how far the first non-anchor keyline moves between the left step
    * picked by getFromEnd(1) and the focal spec; rightSpacing does the same with last non-anchor
    * keylines, subtracted the other way round.
    */
   public KeylineState(KeylineSpec focalKeyline, ArrayList arrayList, ArrayList arrayList1) {
      this.focalKeyline = focalKeyline;
      this.leftKeylines = Collections.unmodifiableList(arrayList);
      this.rightKeylines = Collections.unmodifiableList(arrayList1);
      this.leftSpacing = ((KeylineSpec)StringUtils.getFromEnd(1, arrayList)).getFirstNonAnchorKeyline().loc - focalKeyline.getFirstNonAnchorKeyline().loc;
      this.rightSpacing = focalKeyline.getLastNonAnchorKeyline().loc - ((KeylineSpec)StringUtils.getFromEnd(1, arrayList1)).getLastNonAnchorKeyline().loc;
      this.leftKeylineOffsets = computeOffsets(this.leftSpacing, arrayList, true);
      this.rightKeylineOffsets = computeOffsets(this.rightSpacing, arrayList1, false);
   }

   /**
    * Entry 0 stays 0 and each later entry adds that step's keyline movement divided by
    * totalSpacing. Example on the start side: first non-anchor locations 0, 30 and 100 with
    * totalSpacing 100 give 0, then 0.3, then 1. One step gives {0}; an empty list gives an empty
    * array.
    */
   public static float[] computeOffsets(float totalSpacing, ArrayList items, boolean requestedBoundIsStart) {
      int itemCount = items.size();
      float[] requestedOffsets = new float[itemCount];

      for(int i = 1; i < itemCount; ++i) {
         KeylineSpec prev = (KeylineSpec)items.get(i - 1);
         KeylineSpec curr = (KeylineSpec)items.get(i);
         // The start side measures first non-anchor keylines as current minus previous; the end
         // side measures last non-anchor keylines as previous minus current.
         float value = (requestedBoundIsStart
               ? curr.getFirstNonAnchorKeyline().loc - prev.getFirstNonAnchorKeyline().loc
               : prev.getLastNonAnchorKeyline().loc - curr.getLastNonAnchorKeyline().loc) / totalSpacing;
         // The last step always ends exactly at 1.
         requestedOffsets[i] = i == itemCount - 1 ? 1.0F : requestedOffsets[i - 1] + value;
      }

      return requestedOffsets;
   }

   /**
    * Moves the item at src to dest, then lays all items edge to edge: newCenterX acts as the left
    * edge of the first item, each keyline sits at that edge plus half its masked size, and the
    * edge then advances by that size. Example: start 10 with sizes 40 and 60 gives keylines at 30
    * and 80. Positions start through end, counted after the move, become focal; anchor and cutoff
    * carry over, and both shifts are zero.
    */
   public static KeylineSpec moveKeyline(KeylineSpec keylineSpec, int src, int dest, float newCenterX, int start, int end, float childWidth) {
      ArrayList keylineList = new ArrayList(keylineSpec.keylines);
      KeylineItem parcelable = (KeylineItem)keylineList.remove(src);
      keylineList.add(dest, parcelable);
      KeylineBuilder builder = new KeylineBuilder(keylineSpec.itemSize, childWidth);

      for(int i = 0; i < keylineList.size(); ++i) {
         KeylineItem key = (KeylineItem)keylineList.get(i);
         float width = key.maskedItemSize;
         boolean focal = false;
         if(i >= start && i <= end) {
            focal = true;
         }

         builder.addKeyline(newCenterX + width / 2.0F, key.mask, width, focal, key.isAnchor, key.cutoff, 0.0F, 0.0F);
         newCenterX += key.maskedItemSize;
      }

      return builder.build();
   }

   /**
    * Spreads startAtY evenly as a size cut over the non-anchor items; for example, 30 over three
    * of them cuts 10 each. Anchors are re-added at their own locOffset. Other items are laid edge
    * to edge from startAtY when appBarTracking is set, else from 0, with a mask recomputed from
    * the new size. The distance each one moved from its old locOffset is recorded as start shift
    * or end shift, chosen by the same flag.
    */
   public static KeylineSpec shiftUnfocused(KeylineSpec keylineSpec, float startAtY, float rippleAmount, boolean appBarTracking, float rapidCloseCoeff) {
      List keylineList = keylineSpec.keylines;
      List keylines = new ArrayList(keylineList);
      float itemSize = keylineSpec.itemSize;
      KeylineBuilder builder = new KeylineBuilder(itemSize, rippleAmount);

      int anchorCount = 0;
      for(Object keyline : keylineList) {
         if(((KeylineItem)keyline).isAnchor) {
            ++anchorCount;
         }
      }

      // If every item is an anchor this divides by zero, but the result is then never read.
      float shrinkPerItem = startAtY / (keylineList.size() - anchorCount);
      float offset = appBarTracking?startAtY:0.0F;

      for(int i = 0; i < keylines.size(); ++i) {
         KeylineItem item = (KeylineItem)keylines.get(i);
         if(item.isAnchor) {
            builder.addKeyline(item.locOffset, item.mask, item.maskedItemSize, false, true, item.cutoff, 0.0F, 0.0F);
         } else {
            boolean isFocal = i >= keylineSpec.firstFocalIndex && i <= keylineSpec.lastFocalIndex;
            float maskedSize = item.maskedItemSize - shrinkPerItem;
            float mask = SpringInterpolator.computeMask(maskedSize, itemSize, rapidCloseCoeff);
            // Example: offset 0 and masked size 50 cut by 10 give size 40, center 20 and next
            // offset 40.
            float center = maskedSize / 2.0F + offset;
            float shift = center - item.locOffset;
            float startShift = appBarTracking?shift:0.0F;
            float endShift = appBarTracking?0.0F:shift;
            builder.addKeyline(center, mask, maskedSize, isFocal, false, item.cutoff, startShift, endShift);
            offset += maskedSize;
         }
      }

      return builder.build();
   }

   /**
    * This is the right step that elementFromEnd(1) selects; interpolate reads the end padding
    * shift of its last keyline.
    */
   public final KeylineSpec getEndKeyline() {
      return (KeylineSpec)StringUtils.elementFromEnd(1, this.rightKeylines);
   }

   /**
    * Below startShiftRange, lerpClamped takes progress from 1 to 0 over right to startShiftRange
    * and the left steps are used. Above endShiftRange it takes progress from 0 to 1 over
    * endShiftRange to left, and the right steps are used. Positions from startShiftRange to
    * endShiftRange, both ends included, return the focal spec itself.
    */
   public final KeylineSpec interpolate(float canScroll, float right, float left) {
      float leftSpacing = this.leftSpacing;
      float startShiftRange = right + leftSpacing;
      float rightSpacing = this.rightSpacing;
      float endShiftRange = left - rightSpacing;
      float startPadding = this.getStartKeyline().getFirstKeyline().startPaddingShift;
      float endPadding = this.getEndKeyline().getLastKeyline().endPaddingShift;
      // A range is widened by the edge keyline's padding shift only when that shift equals the
      // side's spacing.
      if(leftSpacing == startPadding) {
         startShiftRange += startPadding;
      }

      if(rightSpacing == endPadding) {
         endShiftRange -= endPadding;
      }

      float progress;
      List steps;
      float[] stepOffsets;
      if(canScroll < startShiftRange) {
         progress = InterpolationUtils.lerpClamped(1.0F, 0.0F, right, startShiftRange, canScroll);
         steps = this.leftKeylines;
         stepOffsets = this.leftKeylineOffsets;
      } else {
         if(!(canScroll > endShiftRange)) {
            return this.focalKeyline;
         }

         progress = InterpolationUtils.lerpClamped(0.0F, 1.0F, endShiftRange, left, canScroll);
         steps = this.rightKeylines;
         stepOffsets = this.rightKeylineOffsets;
      }

      // Find the pair of steps around the progress and the fraction between them.
      int stepCount = steps.size();
      float lowerBound = stepOffsets[0];
      int index = 1;
      float[] range;
      while(true) {
         // Reached when progress exceeds every bound or there is only one step; the range then
         // picks steps 0 and 0 with fraction 0, which yields a copy of the first step.
         if(index >= stepCount) {
            range = new float[]{0.0F, 0.0F, 0.0F};
            break;
         }

         float upperBound = stepOffsets[index];
         if(progress <= upperBound) {
            // Example: offsets 0, 0.3 and 1 with progress 0.5 pass bound 0.3 and stop at 1. That
            // picks steps 1 and 2, with the fraction lerpClamped gives over 0.3 to 1.
            range = new float[]{InterpolationUtils.lerpClamped(0.0F, 1.0F, lowerBound, upperBound, progress), index - 1, index};
            break;
         }

         ++index;
         lowerBound = upperBound;
      }

      KeylineSpec fromKeyline = (KeylineSpec)steps.get((int)range[1]);
      KeylineSpec toKeyline = (KeylineSpec)steps.get((int)range[2]);
      float fraction = range[0];
      List fromItems = fromKeyline.keylines;
      // Blending needs the same item size and item count. Otherwise throwInvalid is called, and
      // null is returned only if it returns.
      if(fromKeyline.itemSize == toKeyline.itemSize) {
         List toItems = toKeyline.keylines;
         if(fromItems.size() == toItems.size()) {
            ArrayList keylines = new ArrayList();

            for(int i = 0; i < fromItems.size(); ++i) {
               KeylineItem fromItem = (KeylineItem)fromItems.get(i);
               KeylineItem toItem = (KeylineItem)toItems.get(i);
               // Location, offset, mask and masked size are each mixed by fraction; the remaining
               // flag and three numbers are set to false and zero.
               keylines.add(new KeylineItem(InterpolationUtils.lerp(fromItem.loc, toItem.loc, fraction), InterpolationUtils.lerp(fromItem.locOffset, toItem.locOffset, fraction), InterpolationUtils.lerp(fromItem.mask, toItem.mask, fraction), InterpolationUtils.lerp(fromItem.maskedItemSize, toItem.maskedItemSize, fraction), false, 0.0F, 0.0F, 0.0F));
            }

            // The focal index range is mixed with lerpInt, so it moves only in whole indexes.
            int firstFocal = InterpolationUtils.lerpInt(fromKeyline.firstFocalIndex, fraction, toKeyline.firstFocalIndex);
            int lastFocal = InterpolationUtils.lerpInt(fromKeyline.lastFocalIndex, fraction, toKeyline.lastFocalIndex);
            return new KeylineSpec(fromKeyline.itemSize, keylines, firstFocal, lastFocal);
         }

         ErrorReporter2.throwInvalid("Keylines being linearly interpolated must have the same number of keylines.");
         return null;
      }

      ErrorReporter2.throwInvalid("Keylines being linearly interpolated must have the same item size.");
      return null;
   }

   /**
    * This is the left step that elementFromEnd(1) selects; interpolate reads the start padding
    * shift of its first keyline.
    */
   public final KeylineSpec getStartKeyline() {
      return (KeylineSpec)StringUtils.elementFromEnd(1, this.leftKeylines);
   }
}
