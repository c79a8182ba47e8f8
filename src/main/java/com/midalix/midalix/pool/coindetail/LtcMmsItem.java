/*
 * A collapsible row inflated from item_ltc_mms into itself. Tapping the header switches between an
 * expanded and a collapsed child view, and dims the content while collapsed. After every toggle it
 * calls refreshInput on an optional listener, so the owner can recompute whatever depends on which
 * rows are open.
 */
package com.midalix.midalix.pool.coindetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.MiningCoinInfo;

public class LtcMmsItem extends RelativeLayout implements View.OnClickListener {
    public Context context;

    public View contentView;
    public View expandedView;
    public View collapsedView;
    public ImageView arrowIcon;
    public TTFTextView titleText;
    public TTFTextView subtitleText;

    public OnLtcMmsItemEventListener eventListener;

    public MiningCoinInfo mmsData;

    public LtcMmsItem(Context context) {
        super(context);
        initViews(context);
    }

    public LtcMmsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called from both constructors. Inflating with attachToRoot true makes this layout the
     * parent, so the findViewById lookups that follow search the freshly inflated children. Only
     * the header receives the click listener.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_ltc_mms, this, true);
        contentView = findViewById(R.id.content);
        View headerView = findViewById(R.id.header_view);
        headerView.setOnClickListener(this);
        expandedView = findViewById(R.id.expanded_view);
        collapsedView = findViewById(R.id.collapsed_view);

        arrowIcon = findViewById(R.id.arrow_icon);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.header_view) {
            // The expanded view's visibility is the only state kept. VISIBLE means open, so this
            // branch collapses the row at alpha 0.4. Any other visibility (INVISIBLE or GONE)
            // opens it at full alpha.
            if (expandedView.getVisibility() == VISIBLE) {
                expandedView.setVisibility(GONE);
                collapsedView.setVisibility(VISIBLE);
                contentView.setAlpha(0.4f);
            } else {
                expandedView.setVisibility(VISIBLE);
                collapsedView.setVisibility(GONE);
                contentView.setAlpha(1f);
            }
            // The listener is optional and fires after both directions of the toggle, once the new
            // visibility is already in place.
            if (eventListener != null) {
                eventListener.refreshInput();
            }
        }
    }

    public void setOnLtcMmsItemEventListener(OnLtcMmsItemEventListener onLtcMmsItemEventListener) {
        eventListener = onLtcMmsItemEventListener;
    }

    public interface OnLtcMmsItemEventListener {
        void refreshInput();
    }
}
