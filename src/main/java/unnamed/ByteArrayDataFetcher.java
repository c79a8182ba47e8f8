/*
 * Serves an in-memory byte array to Glide: loadData converts it with the Converter and hands the
 * result to the callback at once, on the calling thread, and the data is always reported as LOCAL.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader.Converter;

public final class ByteArrayDataFetcher implements DataFetcher {
    public final ByteArrayLoader.Converter converter;
    public final byte[] data;

    public ByteArrayDataFetcher(byte[] bArr, ByteArrayLoader.Converter converter) {
        this.data = bArr;
        this.converter = converter;
    }

    @Override
    public final Class getDataClass() {
        return this.converter.getDataClass();
    }

    /**
     * Only the array and the converter are held, so cleanup and cancel have nothing to close or
     * stop.
     */
    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final j81 getDataSource() {
        return j81.LOCAL;
    }

    @Override
    public final void loadData(x53 priority, DataFetcher.DataCallback callback) {
        callback.onDataReady(this.converter.convert(this.data));
    }
}
