/*
 * An abstract base for writers that emit a value through a Jackson JsonGenerator and expose the
 * JsonFactory they use.
 */
package unnamed;

import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

public abstract class JsonWriterBase implements Versioned
{
    public JsonWriterBase() {
    }

    @Deprecated
    public JsonFactory getJsonFactory() {
        return this.getFactory();
    }
    
    public abstract JsonFactory getFactory();
    
    public abstract void writeValue(final JsonGenerator generator, final Object value);

    /**
     * The int argument is ignored.
     */
    public JsonWriterBase(final int i) {
    }
}
