/*
 * Draws x-axis labels, each with a vertical guide line above it, plus six horizontal grid lines.
 * onSizeChanged stores the size and builds the guide gradient, and onDraw places everything from
 * that size and the spacing in metrics. metrics and gradientPaint must be set before the first
 * resize, and the other paints before labels are drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;

import java.util.List;

/**
 * Draws axis labels with vertical guide lines and horizontal grid lines.
 */
public final class LabeledGraphView extends View {
    public int height;
    public TextPaint labelPaint;
    public Paint gradientPaint;
    public Paint gridPaint;
    public int width;
    public ChartConfig metrics;
    /**
     * Null or empty suppresses all drawing, the grid included.
     */
    public List labels;
    public Paint fillPaint;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDraw(Canvas canvas) {
        final ChartConfig m = metrics;

        super.onDraw(canvas);

        if (labels != null && labels.size() != 0) {
            // Bottom of the plot area: height 300, bottom padding 10, text size 12 and margin 8
            // give 270, with label baselines at 290.
            final float core_bottom = height - m.bottomPadding - m.labelTextSize - m.labelMargin;
            float textY = core_bottom + m.labelMargin + m.labelTextSize;

            if (labels.size() == 1) {
                // One label is centred: width 400 with paddings of 20 gives x 200.
                float textX = m.leftPadding + (width - m.leftPadding - m.rightPadding) / 2f;

                canvas.drawText((String) labels.get(
                        0
                ), textX, textY, labelPaint);

                canvas.drawLine(textX, core_bottom, textX, m.topPadding, gradientPaint);
            } else if (labels.size() == 2 || labels.size() == 3 || labels.size() == 4) {      // Exactly that few labels...
                // Two to four labels spread between the insets: width 400, paddings 20, inset 10
                // and three labels give x 30, 200 and 370.
                float offset = (width - m.leftPadding - m.horizontalInset * 2 - m.rightPadding * 1f) /
                        (labels.size() - 1);

                for (int w = 0; w < labels.size(); w++) {
                    final float textX = m.leftPadding + m.horizontalInset + w * offset;

                    canvas.drawText((String) labels.get(
                            w
                    ), textX, textY, labelPaint);

                    canvas.drawLine(textX, core_bottom, textX, m.topPadding, gradientPaint);
                }
            } else {      // Grab a subset
                // Five or more labels make inc at least 1, so the modulo below never divides by
                // zero.
                final int inc = (int) Math.floor(labels.size() * 1f / 4f);
                final float offset =
                        (width - m.leftPadding - m.horizontalInset
                                * 2 - m.rightPadding) /
                                (labels.size() - 1f);

                int count = 0;
                int w = 0;

                // At most four labels at multiples of inc, never the last index: ten labels draw
                // indexes 0, 2, 4 and 6.
                while (w < labels.size() - 1 && count < 4) {
                    if (w % inc == 0) {
                        final float textX = m.leftPadding + m.horizontalInset + w * offset;

                        canvas.drawText((String) labels.get(
                                w
                        ), textX, textY, labelPaint);

                        canvas.drawLine(textX, core_bottom, textX, m.topPadding, gradientPaint);

                        ++count;
                    }

                    ++w;
                }

                // Pinned at the right inset, which equals the x the spacing would give the last
                // index.
                final float textX = width - m.rightPadding - m.horizontalInset;

                canvas.drawText((String) StringUtils.getFromEnd(
                        1, labels
                ), textX, textY, labelPaint);

                canvas.drawLine(textX, core_bottom, textX, m.topPadding, gradientPaint);
            }

            // Six lines split top padding to core_bottom into five bands; alpha grows downward, so
            // y 270 in a 300 high view gets 78.
            for (int w = 0; w <= 5; ++w) {
                final float lineY = m.topPadding + ((core_bottom - m.topPadding) *
                        1f / (5 - 0) * w);

                gridPaint.setAlpha((int) (6f + (80f * (lineY / height))));

                canvas.drawLine(m.leftPadding, lineY, width - m.rightPadding, lineY, gridPaint
                );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // Fades from a stronger white at the plot bottom to a faint white at the top padding; it
        // depends on height, so it is rebuilt on each resize.
        final Shader shader =
                new LinearGradient(0, height - metrics.bottomPadding
                        - metrics.labelTextSize - metrics.labelMargin, 0,
                                   metrics.topPadding, Color.parseColor(
                        "#66FFFFFF"), Color.parseColor("#06FFFFFF"),
                                   Shader.TileMode.CLAMP
                );

        gradientPaint.setShader(shader);
    }

    public LabeledGraphView(Context context) {
        super(context);
    }
}
