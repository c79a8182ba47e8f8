package unnamed;

import android.graphics.LinearGradient;

import java.util.ArrayList;

/**
 * One line of the hashrate transfer chart (hashrate_transfer_line_chart.LineChart): its points,
 * colour and width, whether the area under it is filled, and the tooltip row format (label, with
 * the value and scale + unit + "/s"). seriesKey is the chart duration ("1" is the 24-hour view);
 * pointSize lifts the line that many px so equal lines stay apart.
 */
public final class ChartDataSet {
    public ArrayList<TimedValue> values;
    public int color;
    public boolean filled;
    public String label;
    public int lineWidth;
    public int pointSize;
    public String seriesKey;
    public String scale;
    public String unit;
    // Set by the chart: the tooltip time pattern (null picks one from seriesKey) and the fill.
    public String labelPattern;
    public LinearGradient gradient;
}
