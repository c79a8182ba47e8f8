/*
 * Draws the background of a line chart: x-axis labels with vertical grid lines at each quarter of
 * the label range, and six horizontal lines. setXAxisLabels derives labelStep, onSizeChanged
 * derives the plot size and the grid shader, and onDraw uses both. setLineChartConfig and the
 * paint fields must be set before the view is sized or drawn, because onSizeChanged and onDraw
 * read them directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import java.util.ConcurrentModificationException;
import java.util.List;

public final class LineChartView extends View {
    public ChartColors chartConfig;
    public Paint gridPaint;
    public Paint axisPaint;
    public TextPaint labelPaint;
    public List labels;
    public int labelStep;
    public int plotHeight;
    public int plotWidth;
    public float scrollOffset;
    public float labelTextSize;
    // Gap between the plot bottom and the top of the x labels.
    public int labelMargin;
    public int viewHeight;
    public int viewWidth;

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        this.labelPaint.setColor(this.chartConfig.labelColor);
        this.axisPaint.setColor(this.chartConfig.lineColor);
        float lastLabelRight = 0.0f;
        // A label and vertical line every quarter of the x axis; labels that would overlap the previous one are skipped.
        for (int i = 0; i < this.labelStep + 1; i++) {
            int i2 = this.labelStep;
            // i3 is used as a divisor, so nothing is drawn unless labelStep is at least 4, which
            // needs at least five labels.
            int i3 = i2 / 4;
            if (i3 > 0 && i % i3 == 0) {
                this.chartConfig.getClass();
                // Positions are inset 14px at each end: with plotWidth 428 and labelStep 8, i 4
                // gives 4*400/8 = 200, so x = 214.
                float f2 = (i * 1.0f * (this.plotWidth - 28)) / i2;
                float x = 14.0f + f2;
                // Only the label text is shifted by scrollOffset; the grid line below uses the
                // unshifted plot bottom.
                float f4 = (this.viewHeight - this.chartConfig.bottomPadding) + this.scrollOffset;
                String label = "";
                float labelY = f4 + this.labelMargin + this.labelTextSize;
                try {
                    // If reading the list throws ConcurrentModificationException, the label stays
                    // empty but its grid line is still drawn.
                    label = (String) this.labels.get(i);
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
                if (i == 0) {
                    this.labelPaint.setTextAlign(Paint.Align.LEFT);
                    float f6 = x - 14.0f;
                    canvas.drawText(label, f6, labelY, this.labelPaint);
                    // lastLabelRight holds the right edge of the last drawn label. Later labels need a
                    // 10px gap past it.
                    lastLabelRight = this.labelPaint.measureText(label) + f6;
                } else if (i == this.labelStep) {
                    float right = x + 14.0f;
                    // The last label is right-aligned to x + 14 and is drawn only if its left edge
                    // clears the previous label by 10px.
                    if (right - this.labelPaint.measureText(label) > lastLabelRight + 10.0f) {
                        this.labelPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, right, labelY, this.labelPaint);
                    }
                } else if (x - (this.labelPaint.measureText(label) / 2.0f) > lastLabelRight + 10.0f) {
                    this.labelPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, x, labelY, this.labelPaint);
                    lastLabelRight = x + (this.labelPaint.measureText(label) / 2.0f);
                }
                canvas.drawLine(x, this.viewHeight - this.chartConfig.bottomPadding, x, this.chartConfig.topPadding, this.gridPaint);
            }
        }
        for (int i4 = 0; i4 <= 5; i4++) {
            // Six lines, i4 0 through 5, split plotHeight into five equal bands starting at
            // topPadding.
            float f7 = (((this.plotHeight * 1.0f) / 5.0f) * i4) + this.chartConfig.topPadding;
            // Alpha grows toward the bottom: with viewHeight 500, a line at y 250 gets 0.5*80+6 =
            // 46 out of 255.
            this.axisPaint.setAlpha((int) (((f7 / this.viewHeight) * 80.0f) + 6.0f));
            this.chartConfig.getClass();
            canvas.drawLine(0.0f, f7, this.viewWidth, f7, this.axisPaint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        int height = this.viewHeight;
        int bottomPadding = this.chartConfig.bottomPadding;
        // The vertical grid shader runs from lineColor passed through withAlpha with 0.4 at the
        // plot bottom to the 0.024 variant at y 0, and it is clamped outside that span.
        this.gridPaint.setShader(new LinearGradient(0.0f, height - bottomPadding, 0.0f, 0.0f, ResourceUtils.withAlpha(this.chartConfig.lineColor, 0.4f), ResourceUtils.withAlpha(this.chartConfig.lineColor, 0.024f), Shader.TileMode.CLAMP));
        this.plotHeight = (this.viewHeight - this.chartConfig.topPadding) - bottomPadding;
        this.plotWidth = this.viewWidth;
        invalidate();
    }

    public void setLabelsTypeFace(Typeface typeface) {
        if (typeface != null) {
            this.labelPaint.setTypeface(typeface);
        }
    }

    public void setLineChartConfig(ChartColors config) {
        this.chartConfig = config;
    }

    public void setXAxisLabels(List<String> list) {
        this.labels = list;
        // Rounds the last index down to a multiple of 4. Ten labels give floor(9/4)*4 = 8, so
        // indices 0, 2, 4, 6 and 8 are drawn and index 9 never is. An empty list gives -4, and
        // nothing is drawn.
        this.labelStep = (int) Math.floor((list.size() - 1) / 4.0d) * 4;
        invalidate();
    }

    public LineChartView(Context context) {
        super(context);
    }
}
