/*
 * Glide rewinder factory for ByteBuffer data: a() reports the handled class, and b() wraps each
 * buffer in a RewinderAdapter with code 8.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {

    @Override
    public final Class a() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder b(Object o) {
        ByteBuffer byteBuffer = (ByteBuffer) o;
        return new RewinderAdapter(byteBuffer, 8);
    }
}
