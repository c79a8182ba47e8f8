package unnamed;

import com.midalix.midalix.readonly.alllinks.AllLinksActivity;

/**
 * Lets the quick-view history, when hosted by AllLinksActivity, tell that screen whether the list
 * is empty; the presenter reads the activity from here after each reload.
 */
public final class CoinLoaderCallback {
    public final AllLinksActivity activity;

    public CoinLoaderCallback(AllLinksActivity activity) {
        this.activity = activity;
    }
}
