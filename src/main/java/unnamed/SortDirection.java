/*
 * Names the two sort orders, increasing and decreasing, as enum constants.
 */
package unnamed;

public enum SortDirection {
    INCREASING,
    DECREASING,
}
