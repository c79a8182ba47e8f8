package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

/**
 * Answer of "getsitenotificationunreadcount": the number of unread station messages, shown on the
 * pool tab's message badge when showIcon is set.
 */
public final class UnreadCountCallback implements JsonObjectCallBack {
    public final PoolDataManager manager;
    public final boolean showIcon;

    public UnreadCountCallback(PoolDataManager manager, boolean showIcon) {
        this.manager = manager;
        this.showIcon = showIcon;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (showIcon && manager.poolView != null) {
            manager.poolView.showStatus(response.optInt("result", 0));
        }
    }
}
