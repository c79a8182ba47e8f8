package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps spaceDp dp between the rows of a list (the offline alert e-mails), none above the first. */
public final class EmailItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public EmailItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtils.dpToPx(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
