/*
 * Unchecked exception offering the four usual constructor forms, each passing its arguments
 * straight to RuntimeException.
 */
package unnamed;

public final class AppException extends RuntimeException
{
	public AppException()
	{}

	public AppException(String msg)
	{
		super(msg);
	}

	public AppException(String msg, Throwable cause)
	{
		super(msg, cause);
	}

	public AppException(Throwable cause)
	{
		super(cause);
	}
}
