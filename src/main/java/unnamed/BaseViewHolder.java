package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the app's list view holders, so one adapter can hand out several holder kinds.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
