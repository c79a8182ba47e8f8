/*
 * Declares four mode constants in a fixed order; the enum defines no fields or methods of its own.
 */
package unnamed;

public enum CreatorMode {
    DELEGATING, PROPERTIES, HEURISTIC, REQUIRE_MODE }
