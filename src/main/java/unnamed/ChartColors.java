package unnamed;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

/**
 * Colors, drawables and sizes used to draw a line chart (the charts' LineChartConfig): the plot
 * size (tipWidth x tipHeight), the paddings above and below the plot, and the theme colours.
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

    // Axis label colour and the centre of the highlight dots.
    public int labelColor, dotCenterColor;

    // Space above the plot and below it (where the x labels go), in px.
    public int topPadding = DensityUtils.dpToPx(LocalApplication.appContext, 10f);
    public int bottomPadding = DensityUtils.dpToPx(LocalApplication.appContext, 24f);

    // Gap between the axes and their labels, and between the labels and an axis title.
    public int axisLabelsSpacing, axisTitleSpacing;

    public int offsetX, offsetY;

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
        labelColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
        dotCenterColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
    }

    public void setHeight(int height) {
        tipHeight = height;
    }

    public void setWidth(int width) {
        tipWidth = width;
    }

    public void setRows(int rows) {
        maxSamples = rows;
    }

    public void setColumns(int columns) {
        maxPoints = columns;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setAxisColor(int color) {
        labelColor = color;
    }

    public void setPointColor(int color) {
        highlightCircleColor = color;
    }

    public void setFillColor(int color) {
        fadePathStart = color;
    }

}
