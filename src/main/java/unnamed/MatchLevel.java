/*
 * Five match levels declared from NO_MATCH up to FULL_MATCH; comparisons by ordinal follow this
 * declaration order.
 */
package unnamed;

public enum MatchLevel {
    NO_MATCH,
    INCONCLUSIVE,
    WEAK_MATCH,
    SOLID_MATCH,
    FULL_MATCH;
    
    private MatchLevel() {}
}
