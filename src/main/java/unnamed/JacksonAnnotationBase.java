/*
 * Empty abstract subclass of com.fasterxml.jackson.annotation.a that adds no members.
 */
package unnamed;

public abstract class JacksonAnnotationBase extends com.fasterxml.jackson.annotation.a
{
}
