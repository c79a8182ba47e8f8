/*
 * Four policy constants, with ordinals 0 (REPLACE) through 3 (APPEND_OR_REPLACE).
 */
package unnamed;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
