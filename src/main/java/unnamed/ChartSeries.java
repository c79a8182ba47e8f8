package unnamed;

import java.util.List;

/**
 * One line of the f2 line chart: its colour and points; format takes the value as %1$s and the
 * unit as %2$s; timeType "1" labels the time by hour and minute. The account board's chart
 * gives a name and plain values instead.
 */
public final class ChartSeries {
    private String name;
    private int color;
    private List<Double> values;
    private List<ChartPoint> points;
    private boolean filled;
    private String unit;
    private String timeType;
    private String format;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<Double> getValues() {
        return values;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    public void setPoints(List<ChartPoint> points) {
        this.points = points;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
