/*
 * Opens a packaged asset in one of two forms for Glide's asset loading, chosen by `kind`. Kind 0
 * yields a `ParcelFileDescriptor` and every other value yields an `InputStream`. `getDataClass`,
 * `loadResource` and `close` all switch on the same field, so the declared type, the opened object
 * and the close cast always agree.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher extends AssetPathFetcher {
    public final int kind;

    /**
     * `kind` is fixed for the fetcher's lifetime; 0 selects the file-descriptor path and any other
     * number the stream path.
     */
    public AssetFetcher(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ParcelFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void close(Object data) throws IOException {
        switch (this.kind) {
            case 0:
                ((ParcelFileDescriptor) data).close();
                break;
            default:
                ((InputStream) data).close();
        }

    }

    @Override
    public final Object loadResource(AssetManager assetManager, String path) throws IOException {
        switch (this.kind) {
            case 0:
                // `openFd` gives an asset file descriptor, and the parcel descriptor is taken from
                // it.
                return assetManager.openFd(path).getParcelFileDescriptor();
            default:
                return assetManager.open(path);
        }
    }
}
