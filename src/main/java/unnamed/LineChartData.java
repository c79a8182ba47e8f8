/*
 * Draws each series from the last to the first into one reused path, then the faded area under the
 * first series, then the optional valid-sent, rejected and delay lines, and finally the highlight
 * on top. Points are spread evenly across the width inside a 14 px margin. Each point rises from
 * the bottom padding in proportion to its line's maximum. setValuesList, setMaxValue and
 * setHighLight invalidate, but setLineChartConfig and setHighlightPosition do not. The paints and
 * paths are public fields that must be assigned before a draw with data, because the constructor
 * only calls super.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

/**
 * Data layer of the hashrate line chart (linechart.LineChart, built by LineChartContainer): the
 * hashrate series with a faded fill under the first one, the valid-sent hashrate on the same
 * scale, the rejected and delay rates on the right axis scale, and the highlight at highLightX
 * (-1 for none), which snaps to the nearest point and reports it to highlightPosition.
 */
public final class LineChartData extends View {
    public Context context;
    public ChartColors config;
    /**
     * Multiplies the plotted height: with scale 1, a value equal to its maximum reaches the top
     * padding.
     */
    public float scale;
    public int labelStep;
    /**
     * A negative value turns the highlight off; any other value is a touch x in view pixels that
     * drawHighlight snaps to a point.
     */
    public float highLightX;
    /**
     * Top of the scale shared by the hashrate series and the valid-sent line.
     */
    public double maxValue;
    public List<ChartRenderInfo> valuesList;

    public Paint linePaint, fillPaint, highLightDotPaint, highLightRingPaint;
    public Path linePath, fillPath;
    public int highLightRingRadius, highLightDotRadius;

    public Paint rejectedPaint, delayPaint, validSentPaint;
    public Path rejectedPath, delayPath, validSentPath;
    /**
     * Each is the value drawn at full plot height for its own line, independent of maxValue.
     */
    public float rejectedAxisMax, delayAxisMax;
    public List<Double> rejectedRates, delayRates, validSentHashrates;
    public boolean showRejectedRates, showDelayRates, showValidSentHashrates;
    public double maxValidSentHashrate;

    public HighlightPosition highlightPosition;

    public LineChartData(Context context) {
        super(context);
    }

    // Points sit 14 px in from both sides, as on the x axis below.
    private float xOf(int index, int count) {
        // With width 328 and 4 points the step is 300 / 3 = 100, so index 2 sits at x 214; a
        // single point sits at the left margin.
        return count <= 1 ? 14f : 14f + (getWidth() - 28f) * index / (count - 1);
    }

    private float yOf(double value, double max) {
        float bottom = getHeight() - config.bottomPadding;
        float plotHeight = bottom - config.topPadding;
        // A non-positive maximum pins every point to the bottom instead of dividing by zero.
        // Example: height 300, both paddings 20, value 50 of max 100, scale 1: bottom 280, plot
        // height 260, y = 280 - 130 = 150.
        return max <= 0 ? bottom : (float) (bottom - value / max * plotHeight * scale);
    }

    private void drawLine(Canvas canvas, List<Double> values, double max, Path path, Paint paint) {
        // The path is reused across calls, so it is cleared first; an empty list leaves it empty
        // and nothing shows.
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = xOf(i, values.size());
            float y = yOf(values.get(i), max);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This return also guarantees valuesList has an element when drawHighlight reads the first
        // series.
        if (config == null || valuesList == null || valuesList.isEmpty()) {
            return;
        }
        int bottom = getHeight() - config.bottomPadding;
        // Counting down draws series 0 last, so it lies above the others and linePath still holds
        // its points when the fill is built from it.
        for (int s = valuesList.size() - 1; s >= 0; s--) {
            List<Double> points = valuesList.get(s).points;
            if (points == null || points.isEmpty()) {
                continue;
            }
            Paint paint = valuesList.get(s).paint != null ? valuesList.get(s).paint : linePaint;
            // Only the shared default paint is recoloured from config; a series' own paint keeps
            // its colour.
            if (paint == linePaint) {
                linePaint.setColor(config.lineColor);
            }
            drawLine(canvas, points, maxValue, linePath, paint);
            if (s == 0) {
                // The first series gets the faded area down to the plot bottom.
                fillPath.reset();
                fillPath.addPath(linePath);
                // These corners drop from the last and first points to the plot bottom, so closing
                // the path encloses the area under the line.
                fillPath.lineTo(xOf(points.size() - 1, points.size()), bottom);
                fillPath.lineTo(xOf(0, points.size()), bottom);
                fillPath.close();
                // A new gradient is built on each draw because the plot bounds follow the current
                // height and padding.
                fillPaint.setShader(new LinearGradient(0, config.topPadding, 0, bottom,
                        config.fadePathStart, config.fadePathEnd, Shader.TileMode.CLAMP));
                canvas.drawPath(fillPath, fillPaint);
            }
        }
        if (showValidSentHashrates && validSentHashrates != null) {
            drawLine(canvas, validSentHashrates, maxValue, validSentPath, validSentPaint);
        }
        if (showRejectedRates && rejectedRates != null) {
            drawLine(canvas, rejectedRates, rejectedAxisMax, rejectedPath, rejectedPaint);
        }
        if (showDelayRates && delayRates != null) {
            drawLine(canvas, delayRates, delayAxisMax, delayPath, delayPaint);
        }
        // Drawn last so the guide line and dot sit above every line.
        drawHighlight(canvas);
    }

    /**
     * The touch x snaps to the nearest point of the first series.
     */
    public final void drawHighlight(Canvas canvas) {
        List<Double> points = valuesList.get(0).points;
        if (highLightX < 0 || points == null || points.isEmpty()) {
            return;
        }
        int count = points.size();
        // Matches the spacing in xOf; a single point uses 1 to avoid dividing by zero, and the
        // clamp then gives index 0.
        float step = count <= 1 ? 1f : (getWidth() - 28f) / (count - 1);
        // Example: width 328, 4 points, step 100, touch at 180: (180 - 14) / 100 = 1.66 rounds to
        // 2, drawn at x 214. A touch beyond either edge clamps to the first or last index.
        int index = Math.round((highLightX - 14f) / step);
        index = Math.max(0, Math.min(count - 1, index));
        float x = xOf(index, count);
        float y = yOf(points.get(index), maxValue);

        highLightRingPaint.setShader(new LinearGradient(x, config.topPadding, x, getHeight() - config.bottomPadding,
                config.highlightLineStart, config.highlightLineEnd, Shader.TileMode.CLAMP));
        canvas.drawLine(x, config.topPadding, x, getHeight() - config.bottomPadding, highLightRingPaint);
        highLightDotPaint.setColor(config.highlightCircleColor);
        // The ring circle is drawn first and the dot over it with the same paint, its colour
        // switched between the two calls.
        canvas.drawCircle(x, y, highLightRingRadius, highLightDotPaint);
        highLightDotPaint.setColor(config.dotCenterColor);
        canvas.drawCircle(x, y, highLightDotRadius, highLightDotPaint);

        if (highlightPosition != null) {
            // Reported on every draw while a highlight is set, with the snapped index and its x
            // rather than the raw touch x.
            highlightPosition.onHighlightPosition(index, x);
        }
    }

    public void setHighLight(float x) {
        highLightX = x;
        // Invalidating makes onDraw, and so drawHighlight, run with the new position.
        invalidate();
    }

    public void setHighlightPosition(HighlightPosition highlightPosition) {
        this.highlightPosition = highlightPosition;
    }

    public void setLineChartConfig(ChartColors config) {
        // Takes effect on the next draw; until a config is set, onDraw draws nothing.
        this.config = config;
    }

    public void setMaxValue(float maxValue) {
        // The float is widened to the double that yOf divides by.
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValuesList(List<ChartRenderInfo> valuesList) {
        this.valuesList = valuesList;
        invalidate();
    }

    public interface HighlightPosition {
        void onHighlightPosition(int position, float touchX);
    }
}
