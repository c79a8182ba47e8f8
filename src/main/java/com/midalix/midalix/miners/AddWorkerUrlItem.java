/*
 * Inflates a single title/value URL row into this RelativeLayout and keeps references to both text
 * views so a caller can fill them. A tap on the row's urlLayout is handled by a
 * SwitchClickListener built with this item and the selector 3.
 */
package com.midalix.midalix.miners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.SwitchClickListener;

public class AddWorkerUrlItem extends RelativeLayout {
    public static final int DEFAULT_INT = 0;

    public Context context;
    public TTFTextView urlTitleText;
    public TTFTextView urlValueText;

    public AddWorkerUrlItem(Context context) {
        super(context);
        initView(context);
    }

    public AddWorkerUrlItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.add_worker_url_item, this, true);
        // Both texts keep whatever the layout defines until a caller sets them.
        urlTitleText = (TTFTextView) findViewById(R.id.urlTitle);
        urlValueText = (TTFTextView) findViewById(R.id.urlValue);
        View urlLayout = findViewById(R.id.urlLayout);
        urlLayout.setOnClickListener(new SwitchClickListener(this, 3));
    }
}
