/*
 * Enumerates three result codes, with OK declared first and so holding ordinal 0.
 */
package unnamed;

public enum ResultCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
