/*
 * Holds a row's container and two text views; the constructor only passes the view up, leaving
 * these three fields null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.customview.TTFTextView;

public final class DetailViewHolder extends RecyclerItemHolder {
    public LinearLayout container;
    public TTFTextView titleView;
    public TTFTextView valueView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
