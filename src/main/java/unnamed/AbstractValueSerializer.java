/*
 * Abstract subclass of SerializerBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractValueSerializer extends SerializerBase {
}
