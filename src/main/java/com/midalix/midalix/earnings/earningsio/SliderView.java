/*
 * A RelativeLayout holding a horizontal row of tab titles and an indicator. init inflates
 * slider_view and looks up its parts. buildTitles fills the row with one text view per title,
 * picks layout rules and spacing by title count, and sets the indicator's margin from the first
 * child's width. Each title gets a TitleClickListener, which reads this view's viewPager and
 * listener fields, so viewPager must be assigned before any title is tapped.
 */
package com.midalix.midalix.earnings.earningsio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import unnamed.ResourceUtils;
import unnamed.DensityUtils;

public class SliderView extends RelativeLayout {
    public Context context;
    public ViewPager2 viewPager;//切换组件
    /**
     * Holds the last positive width reported by onSizeChanged; it is 0 until the first size
     * change.
     */
    public int width = 0;
    public LinearLayout titleLayout;
    public View indicator;
    public HorizontalScrollView scrollView;
    /**
     * Gap before every title after the first; it is set only when there are two or more titles.
     */
    public int titleSpacing;
    public OnEarningsIOViewEventListener listener;
    public RelativeLayout scrollContainer;

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.slider_view, this, true);
        this.titleLayout = findViewById(R.id.titleLayout);
        this.indicator = findViewById(R.id.indicator);
        this.scrollContainer = findViewById(R.id.scrollContainer);
        this.scrollView = findViewById(R.id.horizontalScrollView);
    }

    /**
     * tips is indexed in step with titles, so it needs at least as many entries. Each call clears
     * the row and rebuilds it from scratch.
     */
    public final void buildTitles(final String[] titles, final String[] tips) {//动态创建子组件
        this.titleLayout.removeAllViews();//移除所有的布局
        LayoutParams layoutParams = (LayoutParams) this.titleLayout.getLayoutParams();
        layoutParams.removeRule(14);//RelativeLayout属性：使该组件在父组件中水平居中
        layoutParams.removeRule(9);//RelativeLayout属性：使该组件处于父组件左边
        if (titles.length > 2) {//大于2
            layoutParams.leftMargin = 0;
            layoutParams.addRule(14);//RelativeLayout属性：使该组件在父组件中水平居中
            this.titleSpacing = DensityUtils.dp2px(this.context, 30.0f);
            this.indicator.setVisibility(View.VISIBLE);
            this.scrollContainer.setPadding((int) ResourceUtils.getDimension(this.context, R.dimen.both_side_margin), 0, (int) ResourceUtils.getDimension(this.context, R.dimen.both_side_margin), 0);
        } else if (titles.length == 2) {//等于2
            layoutParams.leftMargin = 0;
            layoutParams.addRule(14);//RelativeLayout属性：使该组件在父组件中水平居中
            this.titleSpacing = DensityUtils.dp2px(this.context, 50.0f);
            this.indicator.setVisibility(View.VISIBLE);
            this.scrollContainer.setPadding(0, 0, 0, 0);
        } else if (titles.length == 1) {//等于1
            // A single title sits at the left edge with the side margin and no indicator. A short
            // bar view is added first instead, and it becomes child 0 in the indicator calculation
            // below.
            layoutParams.leftMargin = (int) ResourceUtils.getDimension(this.context, R.dimen.both_side_margin);
            layoutParams.addRule(9);//RelativeLayout属性：使该组件处于父组件左边
            this.indicator.setVisibility(View.GONE);
            SkinCommonView skinCommonView = new SkinCommonView(this.context);
            int height = (int) ResourceUtils.getDimension(this.context, R.dimen.earnings_io_indicator_height);
            LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(height, LinearLayout.LayoutParams.MATCH_PARENT);
            lLayoutParams.bottomMargin = DensityUtils.dp2px(this.context, 3.0f);
            lLayoutParams.topMargin = DensityUtils.dp2px(this.context, 3.0f);
            lLayoutParams.rightMargin = DensityUtils.dp2px(this.context, 3.0f);
            skinCommonView.setBackgroundResource(R.drawable.pool_short_line_back);
            this.titleLayout.addView(skinCommonView, lLayoutParams);
            this.scrollContainer.setPadding(0, 0, 0, 0);
        }
        this.titleLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < titles.length; i++) {//动态创建子组件
            TTFTextView dynamicTextview = (TTFTextView) LayoutInflater.from(this.context).inflate(R.layout.earnings_io_title_text_view, null);
            dynamicTextview.setText(titles[i]);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                titleParams.leftMargin = this.titleSpacing;
            } else {
                titleParams.leftMargin = 0;
            }
            // A non-empty tip adds the tip icon beside the title and centres the text and icon
            // vertically.
            if (!TextUtils.isEmpty(tips[i])) {
                dynamicTextview.setSideDrawables(0, R.drawable.icon_earnings_date_tips);
                dynamicTextview.setCompoundDrawablePadding(DensityUtils.dp2px(this.context, 3.0f));
                dynamicTextview.setGravity(Gravity.CENTER_VERTICAL);
            }
            // measure(0, 0) measures with an unspecified size, giving the view's wanted width
            // before any layout pass.
            dynamicTextview.measure(0, 0);
            this.titleLayout.addView(dynamicTextview, titleParams);

            // The listener gets the whole tips array and this title's index, not the title text.
            dynamicTextview.setOnClickListener(new TitleClickListener(this, i, tips));

            // The first title starts fully opaque and the others at half opacity, marking page 0
            // as current.
            if (i == 0) {
                dynamicTextview.setAlpha(1.0f);
            } else {
                dynamicTextview.setAlpha(0.5f);
            }
        }
        this.titleLayout.measure(0, 0);
        LayoutParams indicatorParams = (LayoutParams) this.indicator.getLayoutParams();
        // The right margin is the row width minus child 0's width; for example, a 300 px row whose
        // first child is 80 px gives 220 px. With one title, child 0 is the bar view, but the
        // indicator is hidden in that case.
        indicatorParams.rightMargin = this.titleLayout.getMeasuredWidth() - this.titleLayout.getChildAt(0).getMeasuredWidth();
        this.indicator.setLayoutParams(indicatorParams);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a positive width that differs from the previous one is kept, and never in the
        // layout editor preview.
        if (w > 0 && w != oldw && !isInEditMode()) {
            this.width = w;
        }
    }

    public void setOnEarningsIOViewEventListener(OnEarningsIOViewEventListener onEarningsIOViewEventListener) {
        this.listener = onEarningsIOViewEventListener;
    }

    /**
     * Receives the entry that TitleClickListener passes when the current title is tapped again.
     */
    public interface OnEarningsIOViewEventListener {
        void onTitleSelected(String str);
    }
}
