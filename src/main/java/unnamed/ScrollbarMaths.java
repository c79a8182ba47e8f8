/*
 * Computes a linear list's scrollbar extent, offset and range from its first and last visible
 * children. Each method returns 0 when the layout has no children, the list has no items, or
 * either child is null. Without smooth scrolling they count items. With it they work in pixels,
 * estimating the average item size from the visible span.
 */
package unnamed;

import android.view.View;

/** ScrollbarMaths: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class ScrollbarMaths {
    public static int computeScrollExtent(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                // Visible positions 3 and 7 give an extent of 5.
                return Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1;
            }
            int extent = axis.decoratedEnd(endChild) - axis.decoratedStart(startChild);
            // Capped at the total space, so partly visible edge items never make the extent larger
            // than the viewport.
            return Math.min(axis.totalSpace(), extent);
        }
        return 0;
    }

    public static int computeScrollOffset(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(endChild));
            int maxPosition = Math.max(ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(endChild));
            int itemsBefore;
            if (reverseLayout) {
                // Reverse layouts count the items after the last visible one: 20 items with a
                // maximum visible position of 7 give 12.
                itemsBefore = Math.max(0, state.itemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            // Example: 3 items before, and a 500-pixel span over 5 items gives 100 pixels per
            // item, so 300. If start padding is 0 and the first child starts at -40, 40 is added
            // for a result of 340.
            return Math.round(itemsBefore
                    * ((float) Math.abs(axis.decoratedEnd(endChild) - axis.decoratedStart(startChild))
                    / (Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1))
                    + (axis.startAfterPadding() - axis.decoratedStart(startChild)));
        }
        return 0;
    }

    public static int computeScrollRange(ListState state, AxisHelper axis, View startChild, View endChild,
            ListLayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.itemCount();
            }
            // 500 pixels over 5 visible items, times 20 items, gives 2000; the cast truncates
            // toward zero.
            return (int) ((float) (axis.decoratedEnd(endChild) - axis.decoratedStart(startChild))
                    / (Math.abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1)
                    * state.itemCount());
        }
        return 0;
    }
}
