/*
 * Adapts a Glide ModelLoader to other model types chosen by type: 0 takes String paths or URIs,
 * and any other value takes URL objects. a accepts every model in both modes, and b does the
 * conversion, passing width, height and options through unchanged.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.net.URL;

public final class UriModelLoaderWrapper implements ModelLoader {

    public final int type;
    public final ModelLoader loader;

    public UriModelLoaderWrapper(ModelLoader uriModelLoader, int type) {
        this.type = type;
        this.loader = uriModelLoader;
    }

    @Override
    public final boolean a(Object obj) {
        switch (type) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override
    public final DataLoadRequest b(Object obj, int width, int height, Options options) {
        int type = this.type;
        ModelLoader loader = this.loader;
        switch (type) {
            case 0:
                String str = (String) obj;
                Uri uri = null;
                // An empty string gives null. A leading '/' is read as a file path. Anything else
                // is parsed as a URI, and one without a scheme, such as "images/a.png", falls back
                // to a file path.
                if (!TextUtils.isEmpty(str)) {
                    if (str.charAt(0) != '/') {
                        uri = Uri.parse(str);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        }
                    } else {
                        uri = Uri.fromFile(new File(str));
                    }
                }
                // Returns null when no URI was built or the wrapped loader rejects it, instead of
                // calling b.
                if (uri == null || !loader.a(uri)) {
                    return null;
                }
                return loader.b(uri, width, height, options);
            default:
                URL url = (URL) obj;
                // A URL is wrapped in UrlModel and passed on without asking the wrapped loader's a
                // first.
                return loader.b(new UrlModel(url), width, height, options);
        }
    }
}
