/*
 * Three-way permission result: allowed, denied, or not yet determinable.
 */
package unnamed;

public enum PermissionState {
    ALLOWED,
    DENIED,
    INDETERMINATE
}
