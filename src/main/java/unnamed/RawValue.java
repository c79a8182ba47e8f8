/*
 * Wraps one value for Jackson, with equals and hashCode comparing it null-safely. serialize picks
 * how to write the value by its runtime type: a JsonSerializable value uses its own serializer, a
 * SerializableString goes through the generator, and any other value is written as its
 * String.valueOf text.
 */
package unnamed;

import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.databind.JsonSerializable;

import java.io.IOException;

public final class RawValue implements JsonSerializable
{
    public String value;

    @Override
    public final boolean equals( Object o )
    {
        if ( o == this )
        {
            return true;
        }
        else if ( !(o instanceof RawValue) )
        {
            return false;
        }
        else
        {
            RawValue other = (RawValue) o;
            String otherValue = other.value;
            Object obj = this.value;
            // Two null values compare equal; otherwise String.equals decides.
            return obj == otherValue || obj != null && obj.equals( otherValue );
        }
    }

    @Override
    public final int hashCode()
    {
        Object obj = this.value;
        // A null value hashes to 0, matching equals, which treats two nulls as equal.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final void serialize( JsonGenerator jgen, SerializerProvider provider ) throws IOException
    {
        Object obj = this.value;
        if ( obj instanceof JsonSerializable )
        {
            ((JsonSerializable) obj).serialize( jgen, provider );
        }
        else if ( obj instanceof SerializableString )
        {
            jgen.i0( ((SerializableString) obj) );
        }
        else
        {
            // String.valueOf turns a null value into the text "null" rather than throwing.
            jgen.j0( String.valueOf( obj ) );
        }

    }

    /**
     * A value that is not JsonSerializable, such as a SerializableString or a plain string, is written
     * through serialize, so it carries no type information.
     */
    @Override
    public final void serializeWithType( JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer ) throws IOException
    {
        Object obj = this.value;
        if ( obj instanceof JsonSerializable )
        {
            ((JsonSerializable) obj).serializeWithType( jgen, provider, typeSer );
        }
        else
        {
            this.serialize( jgen, provider );
        }

    }

    @Override
    public final String toString()
    {
        return MapBuilder.concat( "[RawValue of type ", bu0.f( this.value ), "]" );
    }
}
