/*
 * Three typing modes; their ordinals are 0, 1 and 2 in declaration order.
 */
package unnamed;

public enum TypingMode {
    DYNAMIC,
    STATIC,
    DEFAULT_TYPING
}
