package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

import org.json.JSONObject;

/**
 * Answers about a coin picked in the revenue distribution screen. Kind 1: checkolddividend; a coin
 * with an old distribution asks first whether to cancel it, any other is selected at once. Kind 0:
 * deleteolddividend went through, so the coin is selected.
 */
public final class DividendCheckCallback implements JsonObjectCallBack {
    public final RevenueDistributionListActivity activity;
    public final CurrencyItem currency;
    public final int kind;

    public DividendCheckCallback(RevenueDistributionListActivity activity, CurrencyItem currency, int kind) {
        this.activity = activity;
        this.currency = currency;
        this.kind = kind;
    }

    @Override
    public void onError(int type, String tag) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        if (kind == 1) {
            JSONObject result = response.optJSONObject("result");
            boolean exist = result != null && result.optBoolean("exist", false);
            // The answer is kept on the coin, so the next pick needs no request.
            currency.setOld_dividend_exist(exist ? "true" : "false");
            if (exist) {
                activity.commonTextDialog.showWithButtons(
                        ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Title).replace("*", currency.getDisplay_code()),
                        ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Content).replace("*", currency.getDisplay_code()),
                        ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Cancel),
                        ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Sure));
                activity.commonTextDialog.setTag(currency);
                return;
            }
        } else {
            AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Succeed_Toast));
            currency.setOld_dividend_exist("false");
        }
        activity.applyCurrency(currency);
        activity.fetchRevenueDistribution();
    }
}
