/*
 * Thrown with a fixed message when no image header parser is found.
 */
package unnamed;

public final class MissingImageHeaderParserException extends ImageParseException
{
    public MissingImageHeaderParserException() {
        super("Failed to find image header parser.");
    }
}
