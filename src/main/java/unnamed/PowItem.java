package unnamed;

/**
 * One row of the PoW list ("powtoplist"). position is 1-based; missing numbers are -1.0.
 */
public final class PowItem {
    public int position;
    public String currency;
    public String displayCode;
    public String algorithm;
    public double price;
    public double percentChange24h;
    public double marketcap;
    public double output24h;
    public String iconUrl;
}
