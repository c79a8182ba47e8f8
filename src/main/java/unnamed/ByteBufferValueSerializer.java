/*
 * Serializes a ByteBuffer as base64 binary using Constants.base64Variant. A buffer with an
 * accessible array is written straight from that array. Any other buffer is streamed through a
 * MultiInputStream over a read-only view. The Object overload casts the value and delegates to the
 * typed one.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

public class ByteBufferValueSerializer extends ScalarSerializer {
    public ByteBufferValueSerializer() {
        super(ByteBuffer.class);
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, TypeDescriptor typeHint) {
        // Calling getClass throws NullPointerException on a null visitor; no format is described
        // to the visitor.
        visitor.getClass();
    }

    @SneakyThrows
    public void serialize(ByteBuffer bbuf, JsonOutput gen, SerializerLookup provider) {
        MultiInputStream is;
        if (bbuf.hasArray()) {
            int ptr = bbuf.position();
            byte[] b = bbuf.array();
            // Offset and length are measured from the buffer's position without moving it. For
            // example, arrayOffset 4, position 2 and limit 10 give offset 6 and length 8.
            int offset = bbuf.arrayOffset() + ptr;
            int len = bbuf.limit() - ptr;
            gen.getClass();
            gen.writeBinary(Constants.base64Variant, b, offset, len);
        } else {
            // Read through a read-only copy so the caller's buffer position is untouched
            ByteBuffer copy = bbuf.asReadOnlyBuffer();
            // rewind sets the copy back to index 0, so this branch streams from the start of the
            // buffer up to its limit, whatever the original position.
            if (copy.position() > 0) {
                ((Buffer) copy).rewind();
            }
            is = new MultiInputStream(copy);
            int len = copy.remaining();
            // Calling getClass throws NullPointerException on a null generator before anything is
            // written.
            gen.getClass();
            gen.writeBinaryStream(Constants.base64Variant, is, len);
            is.close();
        }

    }

    @Override
    public void serialize(Object value, JsonOutput gen, SerializerLookup provider) {
        serialize((ByteBuffer) value, gen, provider);
    }
}
