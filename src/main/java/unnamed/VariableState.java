/*
 * Lists the five states a variable can be in.
 */
package unnamed;

public enum VariableState {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN
}
