/*
 * Holds a list row's title and subtitle text views and its left and right icon views. The fields
 * start null, and nothing here assigns them.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class ItemViewHolder extends BaseViewHolder {
    public TTFTextView titleView;
    public TTFTextView subtitleView;
    public SkinImageView leftIconView;
    public SkinImageView rightIconView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
