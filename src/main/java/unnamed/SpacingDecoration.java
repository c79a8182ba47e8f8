/*
 * Sets item spacing in a RecyclerView by filling the offsets Rect according to variant, mostly as
 * a top gap that starts after the first few adapter positions. Plain numbers are pixels; variant 4
 * converts 10 dp through DensityUtils.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.LocalApplication;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int variant;

    public SpacingDecoration(int variant) {
        this.variant = variant;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (variant) {
            case 0:
                // Variants 0, 1 and 3 leave a view flush while recyclerView.getChildAdapterPosition(view) is 4 or less,
                // and give it a 70 px top gap above that.
                if (recyclerView.getChildAdapterPosition(view) > 4) rect.top = 70;
                else rect.top = 0;
                break;
            case 1:
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view being removed, so in
                // every branch that reads it such a view counts as an early position.
                if (recyclerView.getChildAdapterPosition(view) > 4) rect.top = 70;
                else rect.top = 0;
                break;
            case 2:
                // Variant 2 clears both sides and adds 50 px only after position 3, one row
                // earlier than variants 0, 1 and 3.
                rect.left = 0;
                rect.right = 0;
                if (recyclerView.getChildAdapterPosition(view) > 3) rect.top = 50;
                else rect.top = 0;
                break;
            case 3:
                if (recyclerView.getChildAdapterPosition(view) > 4) rect.top = 70;
                else rect.top = 0;
                break;
            case 4:
                rect.left = DensityUtils.dp(LocalApplication.appContext, 10.0F);
                // Both branches give the same 10 dp top, so position does not change the result.
                if (recyclerView.getChildAdapterPosition(view) < 3) {
                    rect.top = DensityUtils.dp(LocalApplication.appContext, 10.0F);
                } else {
                    rect.top = DensityUtils.dp(LocalApplication.appContext, 10.0F);
                }
                break;
            default: {
                // Any other variant pads all four sides by 10 px.
                rect.top = 10;
                rect.bottom = 10;
                rect.left = 10;
                rect.right = 10;
                break;
            }
        }
    }
}
