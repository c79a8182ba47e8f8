package com.midalix.midalix.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * Settings row holding an icon, a name, a value text and a count badge. Name and icon come from
 * the XML attributes itemName and itemDrawable.
 */
public class SettingsItemCommon extends RelativeLayout {

    public TTFTextView settingsItemValue, notificationsCountView;

    public SettingsItemCommon(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingsItemCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.settings_item_common, this);

        TextView settingsItemName = (TTFTextView) findViewById(R.id.settingsItemName);
        settingsItemValue = (TTFTextView) findViewById(R.id.settingsItemValue);
        SkinImageView settingsItemIcon = (SkinImageView) findViewById(R.id.settingsItemIcon);
        notificationsCountView = (TTFTextView) findViewById(R.id.notificationsCountView);
        SkinCommonView separateLine = (SkinCommonView) findViewById(R.id.separateLine);

        // attrs is null from the one-argument constructor. The name is then left unchanged and the
        // icon id falls back to -1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemCommon);
        String itemName = a.getString(R.styleable.SettingsItemCommon_itemName);
        int itemDrawable = a.getResourceId(R.styleable.SettingsItemCommon_itemDrawable, -1);
        a.recycle();

        if (itemName != null) settingsItemName.setText(itemName);
        // With an icon the separator is hidden. Without one the icon collapses to zero width plus
        // a side margin, and the separator is shown.
        if (itemDrawable != -1) {
            settingsItemIcon.setImageResource(itemDrawable);
            separateLine.setVisibility(GONE);
        } else {
            // 如果没设置图标，就移除图标
            LayoutParams layoutParams = (LayoutParams) settingsItemIcon.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.leftMargin = (int) ResourceUtils.getDimension(context, R.dimen.both_side_margin);
            layoutParams.rightMargin = 0;
            settingsItemIcon.setLayoutParams(layoutParams);
            separateLine.setVisibility(VISIBLE);
        }
    }

    /**
     * The badge shows only for counts above zero. Zero or negative hides it.
     */
    public void setNotificationsCountViewState(int notificationCount) {
        if (notificationCount > 0) {
            notificationsCountView.setVisibility(VISIBLE);
            notificationsCountView.setText(String.valueOf(notificationCount));
        } else {
            notificationsCountView.setVisibility(GONE);
        }
    }

    /**
     * A null or empty value hides the view. Non-empty text uses the common size for "en-US" and
     * the large size for every other language tag.
     */
    public void setSettingsItemValue(String value) {
        if (TextUtils.isEmpty(value)) settingsItemValue.setVisibility(GONE);
        else {
            settingsItemValue.setVisibility(VISIBLE);
            settingsItemValue.setText(value);
            if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
                settingsItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(getContext(), R.dimen.text_size_common));
            } else {
                settingsItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(getContext(), R.dimen.text_size_large));
            }
        }
    }
}
