/*
 * A labelled name and value row on the worker detail screen. init inflates the row and takes its
 * label from the itemName XML attribute. setValue fills the value or hides the whole row. Clicks
 * reach a listener only after setOnWorkerInfoItemEventListener, which is also the only place the
 * two text views are made clickable.
 */
package com.midalix.midalix.miners.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public class WorkerInfoItem extends RelativeLayout implements View.OnClickListener {
    public TTFTextView nameText;
    public TTFTextView valueText;
    public OnWorkerInfoItemEventListener eventListener;

    public WorkerInfoItem(Context context) {
        super(context);
        this.init(context, null);
    }

    public WorkerInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.worker_detail_info_item, this, true);
        this.nameText = (TTFTextView) this.findViewById(R.id.nameText);
        this.valueText = (TTFTextView) this.findViewById(R.id.valueText);
        // The attribute array is recycled once itemName is read. A missing or empty itemName
        // leaves the label that the layout defines.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WorkerInfoItem);
        String itemName = array.getString(R.styleable.WorkerInfoItem_itemName);
        if (!TextUtils.isEmpty(itemName)) {
            this.nameText.setText(itemName);
        }

        array.recycle();
    }

    /**
     * A blank or whitespace-only value hides the whole row. The value
     * must not be null, because trim() is called on it.
     */
    public final void setValue(int colorStrId, String value) {
        if (TextUtils.isEmpty(value.trim())) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.valueText.setText(value);
            this.valueText.setTextColorById(colorStrId);
        }

    }

    @Override
    public final void onClick(View v) {
        // A click on the name is consumed without effect; only the value forwards to the listener.
        if (v.getId() == R.id.nameText) {
            return;
        }
        if (v.getId() == R.id.valueText) {
            OnWorkerInfoItemEventListener listener = this.eventListener;
            if (listener != null) {
                // With no listener set, a value click does nothing.
                listener.onValueClick();
            }
        }

    }

    /**
     * The texts become clickable only here. Rows that never get a listener, such as the
     * connections row when miner events are unsupported, stay inert.
     */
    public void setOnWorkerInfoItemEventListener(OnWorkerInfoItemEventListener listener) {
        this.eventListener = listener;
        this.nameText.setOnClickListener(this);
        this.valueText.setOnClickListener(this);
    }

    public interface OnWorkerInfoItemEventListener {
        void onValueClick();
    }
}
