package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

import java.util.List;

/**
 * Spacing of a list by kind. Kind 0: the mining addresses of NetworkSpeedTestActivity (items), where
 * each group after the first starts (its primary address, the row with the group title) 12dp
 * below the group before; inflater gives the screen's context.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public List items;
    public LayoutInflater inflater;

    public ItemSpacingDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (kind != 0 || items == null || position <= 0 || position >= items.size()) {
            return;
        }
        if (((ServerAddress) items.get(position)).primary) {
            outRect.top = DensityUtils.dpToPx(inflater.getContext(), 12);
        }
    }
}
