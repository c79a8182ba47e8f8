/*
 * Builds a settings row from item_security_layout, showing a title, an optional colored subtitle
 * and trailing tips text. The resource-id constructor turns its ids into strings and passes them
 * to bindItem. bindItem inflates the layout the first time and fills the three text views, and it
 * can be called again to rebind the same row. The attribute-set constructor inflates the layout at
 * once, while the plain Context constructor inflates nothing until bindItem runs.
 */
package com.midalix.midalix.settings.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;

public class SecurityItemView extends FrameLayout
{
    /**
     * titleRes, subtitleRes and tipsRes are string resource ids for title, subtitle and trailing
     * text; subtitleColorRes is the subtitle's color id.
     */
    public SecurityItemView(final BaseActivity baseActivity, final int titleRes, final int subtitleRes, final int subtitleColorRes, final int tipsRes) {
        super(baseActivity);
        String subtitle;
        // -1 means the item has no subtitle
        if (subtitleRes == -1) {
            subtitle = "";
        }
        else {
            subtitle = ResourceUtils.getString(baseActivity, subtitleRes);
        }
        this.bindItem(baseActivity, ResourceUtils.getString(baseActivity, titleRes), subtitle, subtitleColorRes, ResourceUtils.getString(baseActivity, tipsRes));
    }
    
    public final void bindItem(final BaseActivity baseActivity, final String title, final String subtitle, final int subtitleColorRes, final String tips) {
        // Without this check, a second bindItem call would add another copy of the layout, and
        // findViewById would keep returning the first copy's views.
        if (this.getChildCount() == 0) {
            inflate(baseActivity, R.layout.item_security_layout, this);
        }
        final TTFTextView titleView = (TTFTextView)this.findViewById(R.id.itemSecurityTitle);
        final TTFTextView subtitleView = (TTFTextView)this.findViewById(R.id.itemSecurityStatus);
        final TTFTextView tipsView = (TTFTextView)this.findViewById(R.id.itemSecurityTips);
        titleView.setText(title);
        // A null or empty subtitle hides the view with GONE so it takes no space, and the color is
        // applied only when the subtitle is shown.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        }
        else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
            subtitleView.setTextColorById(subtitleColorRes);
        }
        tipsView.setText(tips);
    }
    
    public SecurityItemView(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        inflate(context, R.layout.item_security_layout, this);
    }

    public SecurityItemView(final Context context) {
        super(context);
    }
}
