/*
 * Holds a Glide cache key, the fetcher that loads its data and a list of alternate keys; the
 * constructor rejects a null key or fetcher.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public final class DataLoadRequest {
    public final Key key;
    public final List alternateKeys;
    public final DataFetcher fetcher;

    public DataLoadRequest(Key key, DataFetcher dataFetcher) {
        // alternateKeys is always the shared immutable empty list; the constructor accepts no
        // other keys.
        List list = Collections.EMPTY_LIST;
        com.bumptech.glide.util.Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
        com.bumptech.glide.util.Preconditions.checkNotNull(list, "Argument must not be null");
        this.alternateKeys = list;
        com.bumptech.glide.util.Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
