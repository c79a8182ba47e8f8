/*
 * Final subclass of RegistrationResult with no members of its own.
 */
package unnamed;

public final class EmptyExtension extends RegistrationResult {}
