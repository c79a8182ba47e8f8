/*
 * Receives JSON replies for HomepageDataLoader. mode selects the target: 0 feeds user hashrate, 1
 * feeds wallet status, and any other value feeds announcements. Both success and error reach the
 * same loader call. On error the call gets null, empty text or status "0" in place of data, so the
 * loader handles failure through its normal path.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.MineFragment;

import org.json.JSONObject;

public final class ResultCallback2 implements JsonObjectCallBack {
    public final int mode;
    public final String tag;
    public final HomepageDataLoader presenter;

    public ResultCallback2(HomepageDataLoader presenter, String tag, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.presenter = presenter;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        int paymentType = this.mode;
        String tag = this.tag;
        HomepageDataLoader presenter = this.presenter;
        switch (paymentType) {
            case 0:
                // null stands for no hashrate data.
                presenter.loadUserHashrate(null, tag);
                return;
            case 1:
                // An empty result string plus the saved account name, matching a success reply
                // that has no result.
                presenter.loadWalletStatus("", tag, SettingsPrefs.getString("account_name"));
                return;
            default:
                MineFragment mineFragment = presenter.mineFragment;
                // The fragment may already be gone, in which case the result is dropped.
                if (mineFragment == null) return;
                mineFragment.showAnnouncements(tag, "0");
        }
    }

    @Override
    public final void onSuccess2(JSONObject jsonObject) {
        int paymentType = this.mode;
        String tag = this.tag;
        HomepageDataLoader presenter = this.presenter;
        switch (paymentType) {
            case 0:
                // optJSONObject returns null when "result" is missing or not an object, so the
                // loader can receive null here too.
                JSONObject jsonResult = jsonObject.optJSONObject("result");
                presenter.loadUserHashrate(jsonResult, tag);
                return;
            case 1:
                JSONObject resultObject = jsonObject.optJSONObject("result");
                // A missing result becomes "", the same as the error path.
                String resultString = resultObject == null ? "" : resultObject.toString();
                presenter.loadWalletStatus(resultString, tag, SettingsPrefs.getString("account_name"));
                return;
            default:
                JSONObject response = jsonObject.optJSONObject("result");
                MineFragment mineFragment = presenter.mineFragment;
                if (mineFragment != null) {
                    // A missing result or status is reported as "0".
                    mineFragment.showAnnouncements(tag, response == null ? "0" : response.optString("status", "0"));
                }
        }
    }
}
