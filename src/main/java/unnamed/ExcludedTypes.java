/*
 * Fills a static set of fully qualified class names once, at class initialization: seven fixed
 * types plus every class from JdkTypes.types(), to be matched by Class.getName().
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ExcludedTypes
{
	public static final HashSet names = new HashSet();

	static
	{
		Class[] cls = new Class[]{
				UUID.class, AtomicBoolean.class, AtomicInteger.class, AtomicLong.class,
				StackTraceElement.class, ByteBuffer.class, Void.class
		};
		// The bound 7 must match the array length above; adding a type needs both changed.
		for (int i = 0; i < 7; i++)
		{
			Class c = cls[i];
			names.add(c.getName());
		}
		Class[] javaTypes = JdkTypes.types();

		int i = javaTypes.length;

		for (int k = 0; k < i; k++)
		{
			Class c = javaTypes[k];
			names.add(c.getName());
		}
	}
}
