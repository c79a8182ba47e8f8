/*
 * Exposes the jackson-databind component version as a shared constant.
 */
package unnamed;

import com.fasterxml.jackson.core.Versioned;

public abstract class DatabindVersion
   implements Versioned
{
	public final static ComponentVersion VERSION = ComponentVersions.of("jackson-databind");
}
