/*
 * Two sort directions, ascending first, so ASC has ordinal 0.
 */
package unnamed;

//排序
public enum SortOrder {
    ASC,
    DESC
}
