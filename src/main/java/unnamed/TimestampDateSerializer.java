/*
 * Writes a Date either as an epoch-millisecond number or, when the provider check says not, as a
 * formatted string; withFormat returns a fresh serializer instead of altering this one.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public class TimestampDateSerializer extends ScalarDateSerializer {
    /**
     * Shared default, built with no explicit timestamp flag or format.
     */
    public static final TimestampDateSerializer instance = new TimestampDateSerializer();

    public TimestampDateSerializer(Boolean bool, DateFormat dateFormat) {
        super((Class<Object>) (Class) Date.class, bool, dateFormat);
    }

    /**
     * Null dates count as timestamp 0.
     */
    public long _timestamp(Date date) {
        return date == null ? 0 : date.getTime();
    }

    public TimestampDateSerializer() {
        this(null, null);
    }

    public void serialize(Date date, ia2 jsonGenerator, vm3 serializerProvider) {
        if (_asTimestamp(serializerProvider)) {
            jsonGenerator.J(_timestamp(date));
        } else {
            _serializeAsString(date, jsonGenerator, serializerProvider);
        }
    }

    @Override
    public TimestampDateSerializer withFormat(Boolean bool, DateFormat dateFormat) {
        return new TimestampDateSerializer(bool, dateFormat);
    }

    @Override
    public void serialize(Object obj, ia2 jsonGenerator, vm3 serializerProvider) {
        serialize((Date) obj, jsonGenerator, serializerProvider);
    }

    @Override
    public long _timestamp(Object obj) {
        return _timestamp((Date) obj);
    }
}
