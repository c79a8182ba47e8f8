/*
 * Serializes any value as its toString result; the shared instance handles Object, and the Class
 * constructor lets subclasses target another type. A null value throws NullPointerException.
 */
package unnamed;

public class PlainToStringSerializer extends ValueStringSerializer {

    public static final PlainToStringSerializer instance;

    static {
        PlainToStringSerializer serializer = new PlainToStringSerializer();
        instance = serializer;
    }

    public PlainToStringSerializer() {
        super(Object.class);
    }

    public PlainToStringSerializer(Class<?> klass) {
        super(klass);
    }

    @Override
    public final String valueToString(Object value) {
        return value.toString();
    }
}
