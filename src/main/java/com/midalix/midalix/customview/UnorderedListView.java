/*
 * Lays out each line of a string as one inflated bullet item in a vertical list, replacing any
 * earlier items on each setUlText call.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;

import unnamed.DensityUtils;

public class UnorderedListView extends LinearLayout {

    public final Context context;

    public UnorderedListView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public UnorderedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setUlText(String ulText) {


        if (getChildCount() > 0) {
            removeAllViews();
        }

        // split drops trailing empty strings, so "a\nb\n" gives two items, while an empty string
        // still gives one empty item.
        String[] image = ulText.split("\n");

        for (int i = 0; i < image.length; i++) {

            // Inflated without a parent, so the item's own root layout params are ignored and the
            // ones built below apply.
            View itemView = LayoutInflater.from(context).inflate(R.layout.unordered_list_item_layoyt, null, false);

            TTFTextView itemContent = (TTFTextView) itemView.findViewById(R.id.unorderedListItemTextView);
            itemContent.setText(image[i]);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            layoutParams.topMargin = DensityUtils.dpToPx(context, i > 0 ? 4 : 0);//item之间的间隔为4dp

            addView(itemView, layoutParams);
        }

    }
}
