package unnamed;

/**
 * One point of a hashrate history: its time, hashrate (scaled to the chart's unit by the loader),
 * the coin it was mined in, stale and delay rates, and the actually transferred hashrate.
 */
public class HashratePoint {
    public long timestamp;
    public double hashrate;
    public String currencyCode;
    public double staleRate;
    public double delayRate;
    public double actualHashrate;
}
