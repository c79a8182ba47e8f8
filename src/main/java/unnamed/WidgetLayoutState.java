/*
 * Layout record for one widget. Its origin widget, chain style and vertical flag are fixed at
 * construction. Its anchor widgets, chain list and position, weight and status flags are public
 * mutable fields that other code sets.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetLayoutState
{
    public final LayoutWidget origin;
    public final int chainStyle;
    public final boolean vertical;
    public ArrayList chainList;
    public LayoutWidget left;
    public LayoutWidget top;
    public LayoutWidget right;
    public LayoutWidget bottom;
    public LayoutWidget baseline;
    public LayoutWidget center;
    public int chainIndex;
    public int chainSize;
    public float weight;
    public boolean dirty;
    public boolean visible;
    public boolean resolved;
    public boolean locked;

    public WidgetLayoutState(final LayoutWidget origin, final int chainStyle, final boolean vertical) {
        // Weight starts at 0. The other mutable fields keep Java defaults of null, 0 and false.
        this.weight = 0.0f;
        this.origin = origin;
        this.chainStyle = chainStyle;
        this.vertical = vertical;
    }
}
