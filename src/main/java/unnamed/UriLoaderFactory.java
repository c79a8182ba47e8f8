package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

/**
 * Glide's UriLoader factory for content uris: builds the uri model loader and opens a uri
 * through the content resolver. Copied from glide internals; needs ContentUriFetcher, which the
 * app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class UriLoaderFactory implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {
    public final int type;
    public Object target;

    public UriLoaderFactory(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new UriModelLoader(this);
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final DataFetcher build(Uri uri) {
        return new ContentUriFetcher((ContentResolver) this.target, uri, 1);
    }
}
