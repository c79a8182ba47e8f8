/*
 * Mutable holder for one chart series: its index, label, unit, drawn path, paint and data points.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public final class ChartRenderInfo {
    public int index;

    public String label;

    public Path path;

    public String unit;

    public List<Double> points;

    public Paint paint;
}
