/*
 * Declares seven inclusion-rule constants with no fields or behavior attached.
 */
package unnamed;

public enum InclusionRule {
  ALWAYS,

  NON_NULL,

  NON_ABSENT,

  NON_EMPTY,

  NON_DEFAULT,

  CUSTOM,

  USE_DEFAULTS ;

  private InclusionRule() { }
}
