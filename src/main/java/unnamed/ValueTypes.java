/*
 * Holds the two base value types as a shared array.
 */
package unnamed;

public abstract class ValueTypes
{
	
	public static final ValueType[] BASES =
	{
		ValueTypeConstants.FIRST, ValueTypeConstants.SECOND
	};
	
	
}
