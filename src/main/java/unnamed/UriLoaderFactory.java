package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

/**
 * Glide's UriLoader factory for content uris: builds the uri model loader and opens a uri
 * through the content resolver. Copied from glide internals under obfuscated names; needs
 * CameraConfig.buildLoader and ContentUriFetcher, which the app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class UriLoaderFactory implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {
    public final int type;
    public Object target;

    public UriLoaderFactory(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final ModelLoader A(CameraConfig cameraConfig) {
        return new UriModelLoader(this);
    }

    @Override
    public final DataFetcher k(Uri uri) {
        return new ContentUriFetcher((ContentResolver) this.target, uri, 1);
    }
}
