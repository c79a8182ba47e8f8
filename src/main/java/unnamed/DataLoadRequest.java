package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public final class DataLoadRequest {
    public final Key key;
    public final List alternateKeys;
    public final DataFetcher fetcher;

    /**
     * Key and fetcher pass through checkNotNull before they are stored; the alternate keys are
     * always the shared empty list.
     */
    public DataLoadRequest(Key key, DataFetcher dataFetcher) {
        List list = Collections.EMPTY_LIST;
        ApiClient.checkNotNull(key, "Argument must not be null");
        this.key = key;
        ApiClient.checkNotNull(list, "Argument must not be null");
        this.alternateKeys = list;
        ApiClient.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
