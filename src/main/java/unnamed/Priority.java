/*
 * Four levels declared in the order IMMEDIATE, HIGH, NORMAL, LOW, so ordinal and compareTo follow
 * that order.
 */
package unnamed;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
