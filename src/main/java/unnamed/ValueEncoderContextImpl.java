/*
 * Lets a value encoder write exactly one value through the owning proto context. The write uses
 * the fieldDescriptor and nested flag set on this object before add is called.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

// Accepts a single value and forwards it to the owning encoder under the current field.
public final class ValueEncoderContextImpl implements ValueEncoderContext {
    public boolean encoded=false;
    public EncoderRegistry fieldDescriptor;
    public final ProtoEncoderContext objectEncoder;
    public boolean nested=false;
    public ValueEncoderContextImpl(ProtoEncoderContext loadResponse) {
        this.objectEncoder = loadResponse;
    }
    
    @Override 
    public final ValueEncoderContext add(String value) {
        if (this.encoded) {
            throw new EncodeException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before writing, so a second add throws even if the first write failed.
        this.encoded = true;
        this.objectEncoder.writeValue(this.fieldDescriptor, value, this.nested);
        return this;
    }
    
    @Override 
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncodeException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        // A boolean is written as the integer 1 or 0 under the same field.
        this.objectEncoder.writeInt(this.fieldDescriptor, value ? 1 : 0, this.nested);
        return this;
    }
}
