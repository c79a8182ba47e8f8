/*
 * Builds one feature row from the item_view_feature layout: an icon, a title, an arrow and a value
 * text. bind fills in the title and icon, dims the icon when the row is disabled, and shows the
 * arrow and attaches FeatureItemClickListener instances (index 0 for the title, 1 for the arrow)
 * when the row is clickable. setData forwards to bind. The row keeps clickListener in a public
 * field, and code outside this class reads it.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.DensityUtils;
import unnamed.FeatureItemClickListener;

import unnamed.SettingsPrefs;

import unnamed.ResourceUtils;

public class FeatureItemView extends LinearLayout {

    public interface OnItemViewClickListener {
        void onItemClick();
    }

    /**
     * Stored by setOnItemViewClickListener; this class never calls it itself.
     */
    public OnItemViewClickListener clickListener;

    public final SkinImageView iconView;
    public final TTFTextView   titleView;
    public final TTFTextView   valueView;
    public final SkinImageView arrowView;

    public FeatureItemView(Context context) {
        super(context);
        // The layout is inflated into this view, so the findViewById calls below only work after
        // this line.
        View.inflate(context, R.layout.item_view_feature, this);
        iconView = (SkinImageView) findViewById(R.id.imageView);
        // Lets the children draw outside this row's bounds.
        setClipChildren(false);

        titleView = (TTFTextView) findViewById(R.id.title_textview);
        // For the en-US language setting only, the title text size is replaced in pixels by a
        // dimension resource.
        if ("en-US".equals(SettingsPrefs.getLanguage())) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(context, R.dimen.item_view_fonts_size));
        }
        arrowView = (SkinImageView) findViewById(R.id.image_arrow);
        // Caps the title at a quarter of the usable screen width, minus 27dp. For example, a
        // 1080px screen with 48px padding on each side and a 30px gap gives (int)(954) / 4 = 238,
        // then minus about 81px, so roughly 157px.
        titleView.setMaxWidth((int) (DensityUtils.getScreenSize()[0]
                - (ResourceUtils.getDimension(context, R.dimen.main_padding_horizontal)) * 2.0f   //  水平方向两个padding
                - DensityUtils.dp2px(context, 10)                                                   //  content内总间距）
        ) / 4 - DensityUtils.dp2px(context, 27));

        valueView = (TTFTextView) findViewById(R.id.value_text_view);
    }

    /**
     * An enabled row shows the icon at full opacity and a disabled one at 0.4; the title is not
     * dimmed. Each call hides the value text.
     */
    public final void bind(String title, @DrawableRes int iconRes, boolean clickable, boolean enable) {
        iconView.setImageResource(iconRes);
        titleView.setText(title);
        if (enable){
            iconView.setAlpha(1.0f);
        }else {
            iconView.setAlpha(0.4f);
        }
        if (clickable) {
            arrowView.setVisibility(VISIBLE);
            // The title and the arrow get separate listeners told apart by the 0 and 1 passed
            // here.
            titleView.setOnClickListener(new FeatureItemClickListener(this, 0));
            arrowView.setOnClickListener(new FeatureItemClickListener(this, 1));
        } else {
            arrowView.setVisibility(GONE);
        }

        valueView.setVisibility(GONE);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The argument order FunctionsDialog uses: icon, title, arrow shown, enabled.
     */
    public final void setData(@DrawableRes int iconRes, String title, boolean clickable, boolean enable) {
        bind(title, iconRes, clickable, enable);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        clickListener = listener;
    }
}
