/*
 * Memberless abstract base that declares Jackson's Versioned interface and leaves its version
 * method to subclasses.
 */
package unnamed;

import com.fasterxml.jackson.core.Versioned;

public abstract class AbstractVersioned implements Versioned {
}
