/*
 * Enumerates two combine modes; nothing here defines their arithmetic.
 */
package unnamed;

public enum CombineMode
{
  MULTIPLICATIVE,
  ADDITIVE

}
