package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing of a currency picker: every row after the first gets 13dp above it. columns is the
 * number of items in a row.
 */
public final class ListItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int columns;

    public ListItemDecoration(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= columns) {
            outRect.top = DensityUtils.dpToPx(context, 13.0F);
        }
    }
}
