/*
 * Five inclusion-rule constants, with no fields or behavior of their own.
 */
package unnamed;

public enum InclusionRule2 {
   ALWAYS,
   NON_NULL,
   NON_DEFAULT,
   NON_EMPTY,
   DEFAULT_INCLUSION;

}
