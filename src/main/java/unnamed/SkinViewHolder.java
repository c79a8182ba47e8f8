/*
 * Row holder for a skinned list item that exposes its container layouts, avatar image, five text
 * views and a divider. The constructor only passes the view to the base class, so every field
 * starts null and must be assigned by the code that builds the holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class SkinViewHolder extends BaseViewHolder {
    public SkinCommonView commonView;
    public LinearLayout infoLayout;
    public SkinImageView avatarView;
    public TTFTextView titleText;
    public TTFTextView subtitleText;
    public TTFTextView valueText;
    public TTFTextView timeText;
    public TTFTextView statusText;
    public View divider;
    public RelativeLayout rootLayout;
    public RelativeLayout bottomLayout;

    public SkinViewHolder(View view) {
        super(view);
    }
}
