package com.midalix.midalix.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * Row showing the price currency chosen in SettingsPrefs as CNY or USD text.
 */
public class SettingsItemPriceType extends RelativeLayout {
    public TTFTextView priceTypeText;
    public String cnyText, usdText;

    public SettingsItemPriceType(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingsItemPriceType(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.settings_item_price_type, this);
        // In the layout editor preview, stop after inflating so no prefs or string resources are
        // read.
        if (isInEditMode()) return;
        cnyText = ResourceUtils.getString(context, R.string.CNY);
        usdText = ResourceUtils.getString(context, R.string.USD);

        TextView settingsItemName = (TTFTextView) findViewById(R.id.settingsItemName);
        priceTypeText = (TTFTextView) findViewById(R.id.priceTypeText);
        ImageView settingsItemIcon = (ImageView) findViewById(R.id.settingsItemIcon);
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemPriceType);
            String itemName = a.getString(R.styleable.SettingsItemPriceType_itemName);
            int itemDrawable = a.getResourceId(R.styleable.SettingsItemPriceType_itemDrawable, -1);
            a.recycle();

            if (itemName != null) settingsItemName.setText(itemName);
            if (itemDrawable != -1) settingsItemIcon.setImageResource(itemDrawable);
        }

        // Price type 0 shows CNY and any other value shows USD. It is read once at construction,
        // so the row does not follow later changes.
        int priceType = SettingsPrefs.getPriceType();
        if (priceType == 0) priceTypeText.setText(cnyText);
        else priceTypeText.setText(usdText);
    }
}
