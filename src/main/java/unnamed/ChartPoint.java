package unnamed;

/** One point of an f2 line chart series: a time in seconds and its value. */
public final class ChartPoint {
    private long time;
    private float value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
