/*
 * Pairs a Resource2 with an untyped list of entries that starts out empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ResourceHolder2
{
	public final Resource2 resource;
	public final ArrayList entries;

	public ResourceHolder2(Resource2 resource)
	{
		this.resource = resource;
		entries = new ArrayList();
	}
}
