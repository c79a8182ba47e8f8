/*
 * Glide model loader for local Uris. It accepts the file, android.resource and content schemes and
 * hands each accepted Uri to the fetcher factory given at construction.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.load.model.UriLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader
        implements ModelLoader
{
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[] { "file", "android.resource", "content" })));
    public final UriLoader.LocalUriFetcherFactory localUriFetcherFactory;

    public UriModelLoader(UriLoader.LocalUriFetcherFactory paramLocalUriFetcherFactory)
    {
        this.localUriFetcherFactory = paramLocalUriFetcherFactory;
    }

    @Override
    public final boolean handles(Object paramObject)
    {
        // Matching is exact and case-sensitive. A Uri with no scheme yields null, which the set
        // does not contain, so that Uri is refused.
        return SUPPORTED_SCHEMES.contains(((Uri)paramObject).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object paramObject, int paramInt1, int paramInt2, Options paramParamArrayOptions)
    {
        Uri localUri = (Uri)paramObject;
        // Width, height and options are ignored. The cache key wraps the Uri itself, so two equal
        // Uris share one key.
        return new LoadData(new ObjectKey(localUri), this.localUriFetcherFactory.build(localUri));
    }
}
