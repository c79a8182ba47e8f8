package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.holders.CommandDialog;
import com.midalix.midalix.pool.holders.MinerCommandDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The two popups of the pool lists. The coin popup's label opens login (or adding an API key for
 * an anonymous coin), its first action the calculator and its second the coin's help. The miner
 * popup adds the miner to the self-selected list (which needs a signed-in user; otherwise login
 * opens), or, in the self-selected list, edits or deletes it. Closing either popup redraws the
 * rows so the pressed look goes away.
 */
public final class PoolCommandListener implements CommandDialog.OnCommandDialogEventListener,
        MinerCommandDialog.OnMinerCommandDialogEventListener, PopupWindow.OnDismissListener, JsonObjectCallBack {
    public final CurrencyPopupHolder adapter;

    public PoolCommandListener(CurrencyPopupHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLabelClick() {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener != null && adapter.selectedCoin != null) {
            listener.onCurrencyActionClick(adapter.selectedCoin);
        }
    }

    @Override
    public void onFirstAction() {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener != null && adapter.selectedCoin != null) {
            listener.openCalculator(adapter.selectedCoin);
        }
    }

    @Override
    public void onSecondAction() {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener != null && adapter.selectedCoin != null) {
            listener.openCoinHelp(adapter.selectedCoin);
        }
    }

    @Override
    public void onPrimaryClick(MinerCoinInfo info) {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener != null && info != null) {
            listener.showEditDialog(info);
        }
    }

    @Override
    public void onSecondaryClick(MinerCoinInfo info) {
        if (info == null) {
            return;
        }
        Context context = adapter.context;
        if (TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
            AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Miner_Optional_Need_Login_To_Add));
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", info.getId());
        params.put("currency_code", info.getCurrency_code());
        ApiClient.post(context, "addselfselectminer", params, this);
    }

    @Override
    public void onTertiaryClick(MinerCoinInfo info) {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener != null && info != null) {
            listener.deleteMiner(info);
        }
    }

    @Override
    public void onDismiss() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        AppUtil.showShortToast(adapter.context, message);
    }

    @Override
    public void onSuccess2(JSONObject response) {
        AppUtil.showShortToast(adapter.context, ResourceUtils.getString(adapter.context, R.string.str_add_miner_success));
    }
}
