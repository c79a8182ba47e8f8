package unnamed;

/**
 * One point of the online-workers chart (online_miners_line_chart.LineChart): the number of
 * workers online at timestamp (ms). type is the chart duration the point was loaded for ("1" is
 * the 24-hour view, whose tooltip shows the time of day).
 */
public final class TimestampedEntry {
    public long timestamp;
    public long value;
    public String type;
}
