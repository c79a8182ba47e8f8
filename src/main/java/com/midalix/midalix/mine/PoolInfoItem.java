/*
 * Provides a reusable name/value row whose layout depends on which setter fills it. updateItem
 * hides the row when the value is blank. Otherwise it right-aligns the value beside a name, or
 * left-aligns it when there is no name, and clears any tips. setItemWithTips calls updateItem and
 * then shows or hides the tips icon. setPriceChange reuses the copy icon as an up or down arrow. A
 * tap on the row copies the value text, cut at the first parenthesis, whenever that icon is
 * visible.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.ClipboardUtils;
import unnamed.DensityUtils;

/**
 * 通用矿池信息显示item
 */
public class PoolInfoItem extends RelativeLayout implements View.OnClickListener {
    public PoolInfoItem(Context context) {
        super(context);
        initView(context);
    }

    public PoolInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // The itemNameCenterVertical attribute defaults to true. Setting it to false removes the
        // CENTER_VERTICAL rule so the name is no longer vertically centred.
        if (null != attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PoolInfoItem);
            String itemName = attributes.getString(R.styleable.PoolInfoItem_itemName);
            if (null != itemName) {
                nameText.setText(itemName);
            }
            boolean nameCenterVertical = attributes.getBoolean(R.styleable.PoolInfoItem_itemNameCenterVertical, true);
            if (!nameCenterVertical) {
                LayoutParams layoutParams = (LayoutParams) nameText.getLayoutParams();
                layoutParams.removeRule(CENTER_VERTICAL);
                nameText.setLayoutParams(layoutParams);
            }
            attributes.recycle();
        }
    }

    public Context context;
    public TTFTextView nameText;
    public TTFTextView valueText;
    public SkinImageView copyIcon;
    public SkinImageView tipsIcon;
    public String tipsText;

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tab_pool_common_item, this, true);
        nameText = (TTFTextView) this.findViewById(R.id.itemName);
        valueText = (TTFTextView) this.findViewById(R.id.itemValue);
        copyIcon = (SkinImageView) this.findViewById(R.id.iconCopy);
        tipsIcon = (SkinImageView) this.findViewById(R.id.itemTipsIcon);
        // The whole row takes clicks, but onClick acts only when the copy icon is visible.
        this.setOnClickListener(this);
    }

    /**
     * updateItem must run first because it hides the tips icon and nulls tipsText; the branch
     * below then sets them again. An empty value still hides the row, though tipsText is set.
     */
    public final void setItemWithTips(int colorId, String name, String value, String tips) {
        updateItem(name, colorId, value, false);
        if (!TextUtils.isEmpty(tips)) {
            tipsIcon.setVisibility(VISIBLE);
            tipsText = tips;
        } else {
            tipsIcon.setVisibility(GONE);
            tipsText = null;
        }
    }

    /**
     * Unlike updateItem, this leaves the tips icon and tipsText as they were.
     */
    public final void setSpannableItem(SpannableString spannableString, String name) {
        if (TextUtils.isEmpty(spannableString.toString())) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            nameText.setText(name);
            valueText.setTextColorById(R.color.pool_text_color_hard);
            valueText.setText(spannableString);
            this.copyIcon.setVisibility(GONE);
        }
    }

    /**
     * value must not be null because it is trimmed. A whitespace-only value such as "  " hides the
     * whole row.
     */
    public final void updateItem(String name, int textRid, String value, boolean showCopy) {
        if (TextUtils.isEmpty(value.trim())) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams valueTextParams = (LayoutParams) this.valueText.getLayoutParams();
            if (!TextUtils.isEmpty(name)) {
                nameText.setVisibility(VISIBLE);
                nameText.setText(name);
                valueText.setGravity(Gravity.END);
                // With a name, the value is right-aligned and kept 20dp from the name. Without
                // one, it starts at the left edge with no margin.
                valueTextParams.leftMargin = DensityUtils.dp2px(context, 20);
            } else {
                nameText.setVisibility(GONE);
                nameText.setText("");
                valueText.setGravity(Gravity.START);
                valueTextParams.leftMargin = 0;
            }
            valueText.setLayoutParams(valueTextParams);
            valueText.setText(value.trim());
            // Only the select colour forces a single line with a middle ellipsis, so a long
            // address keeps its start and end visible.
            if (textRid == R.color.pool_text_color_select) {
                valueText.setSingleLine(true);
                valueText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
            // A colour id of 0 means no colour was given, and the default hard text colour is
            // used.
            if (textRid != 0) {
                valueText.setTextColorById(textRid);
            } else {
                valueText.setTextColorById(R.color.pool_text_color_hard);
            }
            if (showCopy) {
                this.copyIcon.setVisibility(VISIBLE);
            } else {
                this.copyIcon.setVisibility(GONE);
            }
            tipsIcon.setVisibility(GONE);
            tipsText = null;
        }
    }

    /**
     * Because the arrow reuses copyIcon, any non-zero change makes the icon visible, and then a
     * tap on the row copies rightText as well.
     */
    public final void setPriceChange(String leftText, String rightText, double changeValue) {
        nameText.setText(leftText);
        valueText.setText(rightText);
        if (changeValue > 0) {
            copyIcon.setVisibility(VISIBLE);
            copyIcon.setImageResource(R.drawable.icon_price_up);
        } else if (changeValue < 0) {
            copyIcon.setVisibility(VISIBLE);
            copyIcon.setImageResource(R.drawable.icon_price_down);
        } else {
            copyIcon.setVisibility(GONE);
        }
    }

    public String getTipsText() {
        return this.tipsText;
    }

    /**
     * Copying needs the icon visible, an AppCompatActivity context and non-empty text. Text is cut
     * at the first ASCII or full-width parenthesis: "0.5 BTC (fee)" copies "0.5 BTC " and "abc（x）"
     * copies "abc".
     */
    @Override
    public final void onClick(View view) {
        if (copyIcon.getVisibility() == VISIBLE) {

            String itemName = valueText.getText().toString();
            if (context instanceof AppCompatActivity && !TextUtils.isEmpty(itemName)) {
                if (itemName.contains("(")) {
                    itemName = itemName.split("\\(")[0];
                }
                if (itemName.contains("（")) {
                    itemName = itemName.split("（")[0];
                }
                ClipboardUtils.copyText((AppCompatActivity) context, itemName);
            }
        }
    }
}
