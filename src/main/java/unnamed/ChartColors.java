package unnamed;

import com.midalix.midalix.R;

/**
 * Colors and drawables used to draw a line chart.
 */

public final class ChartColors {
    /**
     * applyColors never sets tipWidth or tipHeight, so they start at 0.
     */
    public int
            highlightCircleColor,  /* color of the highlight circle */
            highlightLineStart,    /* the line start color of the highlight lines */
            highlightLineEnd,      /* the line end color of the highlight lines */
            lineColor,             /* the line color of the plotted data */
            fadePathStart,         /* the start color for the fade path area */
            fadePathEnd,           /* the end color for the fade path area */
            tipBackground,         /* the popup tip background */
            tipWidth,
            tipHeight,
            textColor,
            textColorAlt,
            textColorSecond;

    public int maxPoints = 100;
    public int maxSamples = 100;

    public ChartColors() {
        applyColors(); // setup the default colors for the chart items
    }

    /**
     * Reads from the current theme on each call, so calling it again after a theme switch
     * refreshes every value. tipBackground holds the result for a drawable resource, not a color.
     */
    public final void applyColors() {
        lineColor = ChainedCalcUtils.getThemeColor(R.color.chart_line_color_white);
        fadePathStart = ChainedCalcUtils.getThemeColor(R.color.chart_line_fade_path_start_color);
        fadePathEnd = ChainedCalcUtils.getThemeColor(R.color.chart_line_fade_path_end_color);
        tipBackground = ChainedCalcUtils.resolveThemeResource(R.drawable.tool_tips_back);

        highlightCircleColor = ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_circle_color);
        highlightLineStart = ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_start_color);
        highlightLineEnd = ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_end_color);

        // All three text colors come from the same resource, so they stay equal until reassigned.
        textColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
        textColorAlt = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
        textColorSecond = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
    }

}
