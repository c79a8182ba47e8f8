package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.midalix.midalix.R;

/**
 * Value axis of the hashrate line chart (linechart.LineChart). Kind 1 is the left hashrate axis
 * (labels after offsetLeft, decimal places from setDecimal); kind 2 the right axis of the rejected
 * and delay rates (whole percents). Six labels run from the maximum at the top of the plot down to
 * 0 at its bottom, spaced as the config's paddings leave room.
 */
public final class YAxisView extends View {
    public int kind;
    public float scale;
    public int labelStep;
    public TextPaint yAxisPaint;
    public float textSize;
    public float offsetLeft;
    public float offsetAxis;
    public int labelTextWidth;
    public int decimal;
    public float maxValue = 1f;
    public int viewHeight;
    public ChartColors lineChartConfig;

    public YAxisView(Context context) {
        super(context);
    }

    public final void init(Context context, int kind) {
        this.kind = kind;
        yAxisPaint = new TextPaint();
        yAxisPaint.setAntiAlias(true);
        textSize = ResourceUtils.getDimension(context, R.dimen.yaxis_text_size);
        yAxisPaint.setTextSize(textSize);
        yAxisPaint.setTextAlign(Paint.Align.CENTER);
        offsetLeft = kind == 1 ? DensityUtils.dp2px(context, 16) : 0;
        offsetAxis = DensityUtils.dp2px(context, 10);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineChartConfig == null) {
            return;
        }
        yAxisPaint.setColor(lineChartConfig.labelColor);
        int divisions = 5;
        float top = lineChartConfig.topPadding;
        float plotHeight = viewHeight - lineChartConfig.topPadding - lineChartConfig.bottomPadding;
        // The left axis ends at its right edge, the right axis starts after offsetAxis.
        float x = kind == 1 ? offsetLeft + labelTextWidth / 2f : offsetAxis + labelTextWidth / 2f;
        for (int i = 0; i <= divisions; i++) {
            float y = top + plotHeight * i / divisions;
            float value = maxValue * (divisions - i) / divisions * scale;
            String text = kind == 1 ? HashrateFormatter.format(value, decimal) : HashrateFormatter.format(value, 0);
            // textSize / 3 roughly centres the text on the grid line.
            canvas.drawText(text, x, y + textSize / 3, yAxisPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    public void setLabelsTypeFace(Typeface typeface) {
        if (typeface != null) {
            yAxisPaint.setTypeface(typeface);
        }
    }

    public void setLineChartConfig(ChartColors config) {
        this.lineChartConfig = config;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public TextPaint getYAxisPaint() {
        return yAxisPaint;
    }

    public void setLabelTextWidth(int labelTextWidth) {
        this.labelTextWidth = labelTextWidth;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public float getOffsetAxis() {
        return offsetAxis;
    }
}
