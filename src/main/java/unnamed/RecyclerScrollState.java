/*
 * A plain mutable holder pairing a RecyclerView with a pending position, last position, offset and
 * scroll-enabled flag; it has no behavior.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollState
{
    public RecyclerView recyclerView;
    public int pendingPosition;
    public int lastPosition;
    public int offset;
    public boolean scrollEnabled;
}
