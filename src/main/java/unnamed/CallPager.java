/*
 * Tracks a paging cursor over results for one okhttp Call. The constructor fills items from a
 * ProxyListSupplier for config.endpoint, and hasMore reports whether items remain past position or
 * pages are waiting in pageList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class CallPager {
    public final Call call;
    public final CallbackDispatcher chain;
    public List items;
    public List currentItems;
    public int position;
    public final ArrayList pageList;
    public final CallConfig config;
    public final MultiHelper dispatcher;

    public CallPager(CallConfig config, CallbackDispatcher chain, Call call, MultiHelper dispatcher) {
        this.config = config;
        this.chain = chain;
        this.call = call;
        this.dispatcher = dispatcher;
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        this.items = emptyList;
        this.currentItems = emptyList;
        this.pageList = new ArrayList();
        // The supplier receives this pager before position is assigned, and its result replaces
        // the empty items list.
        this.items = (List) new ProxyListSupplier(this, null, config.endpoint).invoke();
        this.position = 0;
    }

    public final boolean hasMore() {
        // Example: with 3 items, position 3 and an empty pageList this returns false, while one
        // queued page makes it true.
        return this.position < this.items.size() || !this.pageList.isEmpty();
    }
}
