package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing of the default currency dialog (kind 1: four columns): every row after the first
 * gets 13dp above it.
 */
public final class DialogItemDecoration extends RecyclerView.ItemDecoration {
    public final DefaultCurrencySelectDialog dialog;
    public final int kind;

    public DialogItemDecoration(DefaultCurrencySelectDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= 4) {
            outRect.top = DensityUtils.dpToPx(dialog.context, 13.0F);
        }
    }
}
