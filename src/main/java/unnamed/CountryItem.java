package unnamed;

/**
 * One country of "getcountrycallingcodes": its name, region code (e.g. "CN") and calling code
 * without "+" (e.g. "86").
 */
public final class CountryItem {
    public String name;
    public String regionCode;
    public String phoneCode;
}
