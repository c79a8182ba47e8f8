/*
 * Glide model loader whose kind field picks one of three behaviours, all sharing the payload and
 * secondary fields. Kind 0 loads file URIs under android_asset through an asset fetcher factory.
 * Kind 1 passes a model to a list of loaders and merges their fetchers into one composite fetcher.
 * Any other kind turns an integer resource id into an android.resource URI for a wrapped loader.
 * The casts in each branch fix which types payload and secondary must hold for a given kind.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Arrays;

public final class CompositeModelLoader implements ModelLoader {
    /**
     * Branch selector for handles, buildLoadData and toString: 0 asset URIs, 1 loader list,
     * anything else resource ids.
     */
    public final int kind;
    /**
     * AssetManager for kind 0, list of ModelLoaders for kind 1, wrapped loader for resource ids.
     */
    public final Object payload;
    /**
     * Fetcher factory for kind 0, CameraConfig for kind 1, Resources for resource ids.
     */
    public final Object secondary;

    @Override
    public final boolean handles(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                // Path segments are checked for emptiness before get(0), so a bare file URI
                // returns false instead of throwing.
                return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
            case 1:
                ArrayList list = (ArrayList) this.payload;
                int size = list.size();
                int i = 0;
                // Returns true at the first child loader that accepts the model; an empty list
                // yields false.
                while (true) {
                    if (i >= size) {
                        return false;
                    }
                    if (((ModelLoader) list.get(i)).handles(obj)) {
                        return true;
                    }
                    i++;
                }
            default:
                // The cast throws ClassCastException for a non-Integer model; otherwise every id
                // is accepted, and an unknown id surfaces only in buildLoadData.
                Integer resourceId = (Integer) obj;
                return true;
        }
    }

    @Override
    public final DataLoadRequest buildLoadData(Object obj, int width, int height, LoadOptions options) {
        Object obj2 = this.payload;
        Object obj3 = this.secondary;
        Uri uri = null;
        switch (this.kind) {
            case 0:
                Uri uri2 = (Uri) obj;
                return new DataLoadRequest(new ModelKey(uri2), ((AssetUriLoader.AssetFetcherFactory) obj3).buildFetcher((AssetManager) obj2, uri2.toString().substring(22)));
            case 1:
                ArrayList list = (ArrayList) obj2;
                int size = list.size();
                ArrayList arrayList = new ArrayList(size);
                int index = 0;
                Key key = null;
                // Gathers a fetcher from every child that accepts the model and returns load data;
                // the source key kept is the last such child's.
                while (index < size) {
                    ModelLoader modelLoader = (ModelLoader) list.get(index);
                    if (modelLoader.handles(obj)) {
                        DataLoadRequest loadData = modelLoader.buildLoadData(obj, width, height, options);
                        if (loadData != null) {
                            key = loadData.sourceKey;
                            arrayList.add(loadData.fetcher);
                        }
                    }
                    index++;
                }
                // No usable child gives null, the same result as an unsupported model.
                if (arrayList.isEmpty() || key == null) {
                    return null;
                }
                return new DataLoadRequest(key, new CompositeFetcher(arrayList, (CameraConfig) obj3));
            default:
                Integer num = (Integer) obj;
                Resources resources = (Resources) obj3;
                try {
                    uri = Uri.parse("android.resource://" + resources.getResourcePackageName(num.intValue()) + '/' + resources.getResourceTypeName(num.intValue()) + '/' + resources.getResourceEntryName(num.intValue()));
                } catch (Resources.NotFoundException unused) {
                    Log.isLoggable("ResourceLoader", 5);
                }
                // Without a URI nothing is delegated and null is returned.
                if (uri != null) {
                    return ((ModelLoader) obj2).buildLoadData(uri, width, height, options);
                }
                return null;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "MultiModelLoader{modelLoaders=" + Arrays.toString(((ArrayList) this.payload).toArray()) + '}';
            default:
                return super.toString();
        }
    }

    public CompositeModelLoader(int kind, Object payload, Object secondary) {
        this.kind = kind;
        this.payload = payload;
        this.secondary = secondary;
    }

    /**
     * Shortcut for the resource-id kind: the wrapped loader becomes payload and Resources becomes
     * secondary.
     */
    public CompositeModelLoader(Resources resources, ModelLoader modelLoader) {
        this.kind = 2;
        this.secondary = resources;
        this.payload = modelLoader;
    }
}
