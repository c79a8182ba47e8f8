/*
 * Abstract base type that adds no members to CloseableViewModel.
 */
package unnamed;

public abstract class AbstractPlaceholder extends CloseableViewModel {}
