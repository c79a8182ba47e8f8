package unnamed;

/**
 * Told by PageChangeDispatcher (type 2) when its pager's scroll state or page changes.
 */
public interface PagerStateListener {
    void onPagerChanged(boolean changed);
}
