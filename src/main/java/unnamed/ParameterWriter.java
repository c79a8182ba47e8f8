package unnamed;

/**
 * Writes one parameter value to a request (a copy of an HTTP client library's internals), split
 * out of ViewUtils; ArrayIterableWriter writes each element of an Iterable or array through it.
 */
public abstract class ParameterWriter {
   public abstract void write(Sink sink, Object value);
}
