/*
 * Day/month switch for a chart: two text buttons over a background block that slides under the
 * chosen one. Tapping a button recolours both labels, moves the block, calls the listener and then
 * records the span as "1" (day) or "30" (month), which getCurrentDurationType returns. The
 * optional XML attribute bgStyle set to "white" swaps the colour set used on start and on every
 * tap. Because the listener runs before durationType is updated, getCurrentDurationType still
 * returns the previous span during that callback.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import unnamed.DensityUtils;

public class ChartDurationButtonsView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public SkinRelativeLayout rootLayout;
    public SkinCommonView background;
    public TTFTextView dayButton, monthButton;
    /**
     * Starts at day, matching the block's starting place under the day button.
     */
    public String durationType = "1";
    /**
     * Null unless the XML sets bgStyle; any value other than "white" gets the default colours.
     */
    public String bgStyle;
    public OnChartDurationButtonsClickedListener listener;

    public ChartDurationButtonsView(Context context) {
        super(context);
        init(context, null);
    }

    public ChartDurationButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with attachToRoot true, so the child views belong to this layout and
     * this.findViewById finds them.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.chart_duration_buttons_layout, this, true);

        rootLayout = (SkinRelativeLayout) this.findViewById(R.id.chartDurationButtonsRootLayout);
        background = (SkinCommonView) this.findViewById(R.id.chartDurationButtonBg);
        dayButton = (TTFTextView) this.findViewById(R.id.chartDurationButtonDay);
        monthButton = (TTFTextView) this.findViewById(R.id.chartDurationButtonMonth);

        dayButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);

        // The code-only constructor passes null attrs, which keeps the layout's default look.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChartDurationButtonsView);
            bgStyle = array.getString(R.styleable.ChartDurationButtonsView_bgStyle);
            // The white style starts with the same day-selected colours that onClick applies for
            // the day button in that style.
            if ("white".equals(bgStyle)) {
                rootLayout.setBackgroundResource(R.drawable.pool_filter_button_back_select);
                background.setBackgroundResource(R.drawable.common_blue_hole_corner_back);
                dayButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
                monthButton.setTextColorById(R.color.chart_switch_button_text_color_select);
            }
            array.recycle();
        }
    }

    public void setOnChartDurationButtonsClickedListener(OnChartDurationButtonsClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.chartDurationButtonDay) {
            if ("white".equals(bgStyle)) {
                dayButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
                monthButton.setTextColorById(R.color.chart_switch_button_text_color_select);
            } else {
                dayButton.setTextColorById(R.color.pool_text_color_select);
                monthButton.setTextColorById(R.color.text_color_white);
            }

            // The block slides to 2 dp for day and 72 dp for month; the two offsets must match the
            // button positions in the layout.
            background.animate().x(DensityUtils.dp2px(context, 2));
            if (listener != null) {
                listener.onDaySelected();
            }
            // Set after the listener returns, so the callback still sees the old span.
            durationType = "1";
        } else if (id == R.id.chartDurationButtonMonth) {
            if ("white".equals(bgStyle)) {
                dayButton.setTextColorById(R.color.chart_switch_button_text_color_select);
                monthButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
            } else {
                dayButton.setTextColorById(R.color.text_color_white);
                monthButton.setTextColorById(R.color.pool_text_color_select);
            }

            background.animate().x(DensityUtils.dp2px(context, 72));
            if (listener != null) {
                listener.onMonthSelected();
            }
            durationType = "30";
        }
    }

    /**
     * Returns "1" or "30", the value loadChart sends as the request duration.
     */
    public String getCurrentDurationType() {
        return durationType;
    }

    public interface OnChartDurationButtonsClickedListener {
        void onDaySelected();

        void onMonthSelected();
    }
}
