/*
 * Shows two text buttons side by side over a background block that slides under the chosen one,
 * and tells an OnSwitchViewEventListener which side was clicked. init inflates the layout, reads
 * the optional bgStyle and button texts from XML, and hooks both buttons to onClick.
 * setButtonTexts gives both buttons one shared width and makes the block 4 dp narrower; onClick
 * moves the block by that width and recolours the texts for the style.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import unnamed.DensityUtils;
import unnamed.DispatchRunnable2;

public class SwitchView extends FrameLayout implements View.OnClickListener {

    public Context context;

    public TTFTextView leftButton;
    public TTFTextView rightButton;

    public SkinRelativeLayout rootLayout;
    public SkinCommonView colorBg;

    /**
     * Only "blue" is tested for; any other value, or none, uses the default colours in onClick.
     */
    public String bgStyle;

    public SwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.two_button_switch_view_layout, this);
        rootLayout = (SkinRelativeLayout) findViewById(R.id.switchViewRootLayout);
        leftButton = (TTFTextView) findViewById(R.id.switchViewLeftButton);
        rightButton = (TTFTextView) findViewById(R.id.switchViewRightButton);
        colorBg = (SkinCommonView) findViewById(R.id.switchViewColorBg);

        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

            bgStyle = typedArray.getString(R.styleable.SwitchView_bgStyle);

            // The blue style swaps both backgrounds and starts with the left button in the
            // selected text colour.
            if ("blue".equals(bgStyle)){
                rootLayout.setBackgroundResource(R.drawable.chart_buttons_layout_border);
                colorBg.setBackgroundResource(R.drawable.chart_buttons_selected_back);

                leftButton.setTextColorById(R.color.chart_switch_button_text_color_select);
                rightButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
            }

            String leftButtonText = typedArray.getString(R.styleable.SwitchView_leftButtonText);
            String rightButtonText = typedArray.getString(R.styleable.SwitchView_rightButtonText);

            // The texts go through a posted runnable, and only when both are non-empty; otherwise
            // the layout's own texts stay.
            if(!TextUtils.isEmpty(leftButtonText) && !TextUtils.isEmpty(rightButtonText)) {
                post(new DispatchRunnable2(SwitchView.this, leftButtonText, rightButtonText, 9));
            }

            typedArray.recycle();
        }

        // No click listeners are set in the layout editor.
        if (!isInEditMode()) {
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }
    }

    public final void setButtonTexts(String leftText, String rightText) {
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // In the editor only the texts are set, without the width calculation.
        if (this.isInEditMode()) {
            return;
        }

        // Shared width is the wider text plus 24 dp, but at least 70 dp. Example at density 2 with
        // texts 80 and 100 px wide: 100 + 48 = 148, above the 140 minimum.
        float switchButtonMeasuredWidth = Math.max(
                leftButton.getPaint().measureText(leftText),
                rightButton.getPaint().measureText(rightText)
        ) + DensityUtils.dp2px(this.context, 24);

        if (switchButtonMeasuredWidth < DensityUtils.dp2px(this.context, 70)) {
            switchButtonMeasuredWidth = DensityUtils.dp2px(this.context, 70);
        }

        ViewParent parent = getParent();
        // Capped to the parent's width minus its padding and this view's side margins; a parent
        // not yet laid out gives zero or less, which leaves the width uncapped.
        if (parent instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) parent;
            int parentWidth = p.getWidth();
            parentWidth = parentWidth - p.getPaddingLeft() - p.getPaddingRight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                parentWidth = parentWidth - (mlp.leftMargin + mlp.rightMargin);
            }
            if (parentWidth > 0 && switchButtonMeasuredWidth > parentWidth) {
                switchButtonMeasuredWidth = parentWidth;
            }
        }

        int measuredWidth = (int) switchButtonMeasuredWidth;

        View view = leftButton;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = measuredWidth;
        view.setLayoutParams(lp);

        view = rightButton;
        lp = view.getLayoutParams();
        lp.width = measuredWidth;
        view.setLayoutParams(lp);

        view = colorBg;
        // The block is 4 dp narrower than a button, leaving 2 dp on each side, which matches the 2
        // dp x offset used in onClick.
        int dp2px = DensityUtils.dp2px(this.context, 4);
        lp = view.getLayoutParams();
        lp.width = ((int) (switchButtonMeasuredWidth - dp2px));
        view.setLayoutParams(lp);
    }

    @Override
    public final void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.switchViewLeftButton) {
            if ("blue".equals(bgStyle)){
                leftButton.setTextColorById(R.color.chart_switch_button_text_color_select);
                rightButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
            }else {
                leftButton.setTextColorById(R.color.text_color_white);
                rightButton.setTextColorById(R.color.pool_text_color_select);
            }

            // Left: the block returns to 2 dp from the left edge.
            colorBg.animate().x(
                    DensityUtils.dp2px(this.context, 2)
            );

            // The listener is optional; the colours and the block change even without one.
            if (eventListener!=null){
                eventListener.onLeftClick();
            }

        } else if (vid == R.id.switchViewRightButton) {
            if ("blue".equals(bgStyle)){
                leftButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
                rightButton.setTextColorById(R.color.chart_switch_button_text_color_select);
            }else {
                leftButton.setTextColorById(R.color.pool_text_color_select);
                rightButton.setTextColorById(R.color.text_color_white);
            }

            // Right: the block is shifted by the left button's measured width, so it lines up
            // under the right button.
            colorBg.animate().x(
                    DensityUtils.dp2px(this.context, 2) + leftButton.getMeasuredWidth()
            );

            if (eventListener!=null) {
                eventListener.onRightClick();
            }
        }
    }

    //------------------------------------------------   publics
    public OnSwitchViewEventListener eventListener;

    public void setOnSwitchViewEventListener(OnSwitchViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnSwitchViewEventListener{
        void onLeftClick();
        void onRightClick();
    }
    //------------------------------------------------   publics
}
