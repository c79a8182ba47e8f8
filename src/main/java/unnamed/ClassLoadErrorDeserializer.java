/*
 * Makes every deserialize call rethrow the one NoClassDefFoundError given at construction,
 * ignoring the parser and context.
 */
package unnamed;

public final class ClassLoadErrorDeserializer extends DeserializerBase {
    public final NoClassDefFoundError mError;

    public ClassLoadErrorDeserializer(NoClassDefFoundError error) {
        super(0);
        this.mError = error;
    }

    @Override
    public final Object deserialize(ParseErrorSource parser, DeserializeContext context) {
        throw this.mError;
    }
}
