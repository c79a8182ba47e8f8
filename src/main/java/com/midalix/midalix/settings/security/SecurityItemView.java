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
     * n, n2 and n4 are string resource ids for title, subtitle and trailing text; n3 is the
     * subtitle's color id.
     */
    public SecurityItemView(final BaseActivity baseActivity, final int n, final int n2, final int n3, final int n4) {
        super(baseActivity);
        String string;
        // -1 means the item has no subtitle
        if (n2 == -1) {
            string = "";
        }
        else {
            string = ResourceUtils.getString(baseActivity, n2);
        }
        this.bindItem(baseActivity, ResourceUtils.getString(baseActivity, n), string, n3, ResourceUtils.getString(baseActivity, n4));
    }
    
    public final void bindItem(final BaseActivity baseActivity, final String s, final String s2, final int n, final String s3) {
        if (this.getChildCount() == 0) {
            inflate(baseActivity, R.layout.item_security_layout, this);
        }
        final TTFTextView viewById = (TTFTextView)this.findViewById(R.id.itemSecurityTitle);
        final TTFTextView viewById2 = (TTFTextView)this.findViewById(R.id.itemSecurityStatus);
        final TTFTextView viewById3 = (TTFTextView)this.findViewById(R.id.itemSecurityTips);
        viewById.setText(s);
        // GONE rather than INVISIBLE, so a missing subtitle takes no space; its color is only set
        // when shown.
        if (TextUtils.isEmpty(s2)) {
            viewById2.setVisibility(View.GONE);
        }
        else {
            viewById2.setVisibility(View.VISIBLE);
            viewById2.setText(s2);
            viewById2.setTextColorById(n);
        }
        viewById3.setText(s3);
    }
    
    /**
     * Used from XML: the layout is inflated, but the texts stay unset until bindItem runs.
     */
    public SecurityItemView(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        inflate(context, R.layout.item_security_layout, this);
    }

    /**
     * Inflates nothing; the view stays empty until bindItem.
     */
    public SecurityItemView(final Context context) {
        super(context);
    }
}
