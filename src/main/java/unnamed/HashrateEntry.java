package unnamed;

/**
 * One bar of the hashrate distribution chart (BarChartCopy): the workers whose hashrate lies
 * between rangeStart and rangeEnd, in units of hashrate + hashrateUnit (e.g. "T" + "H").
 * positionX is where the chart drew the bar's centre.
 */
public final class HashrateEntry {
    public String rangeStart;
    public String rangeEnd;
    public int workerCount;
    public String hashrate;
    public String hashrateUnit;
    public float positionX;
}
