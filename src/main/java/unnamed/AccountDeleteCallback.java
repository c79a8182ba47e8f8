/*
 * Reacts to the outcome of a JSON request for a stored account. On either outcome it closes the
 * host's progress dialog. Only on success does it delete the matching row from the local database
 * and have the fragment reload its history list. The host supplies both the database wrapper and
 * the fragment through its holder fields, so those must hold a CallbackHub and a QuickViewFragment
 * before a success reply arrives.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;

import org.json.JSONObject;

// Mode 0 removes a read-only account, any other mode removes a free-login history entry.
public final class AccountDeleteCallback implements JsonObjectCallBack {
    public final int mode;

    public final AccountEntry account;

    public final AppServiceFactory host;

    public AccountDeleteCallback(AppServiceFactory host, AccountEntry account, int mode) {
        this.mode = mode;
        this.account = account;
        this.host = host;
    }

    @Override
    public void onError(int apiCode, String message) {
        // On failure both modes act alike: the dialog closes, no local row is touched and the list
        // stays as it was.
        switch (mode) {
            case 0: {
                host.dismissProgressDialog();
                return;
            }
            default: {
                host.dismissProgressDialog();
                return;
            }
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (mode) {
            case 0: {
                host.dismissProgressDialog();
                // executorHolder is cast to CallbackHub, whose target must be an SQLiteDatabase
                // for the delete below.
                CallbackHub database = (CallbackHub) host.executorHolder;
                // A read-only account is matched on its API key alone, passed as a bound argument
                // rather than written into the SQL.
                String[] args = new String[]{account.apiKey};
                ((SQLiteDatabase)database.target).delete(CallbackHub.quoteTableName("read_only_accounts"), "api_key=?", args);
                ((QuickViewFragment)host.registryHolder).loadHistory();
                return;
            }
            default: {
                host.dismissProgressDialog();
                CallbackHub database = (CallbackHub) host.executorHolder;
                // A history row must match both wallet address and currency, so the same wallet
                // kept under another currency survives.
                String[] args = new String[]{account.walletAddress, account.currency};
                ((SQLiteDatabase)database.target).delete(CallbackHub.quoteTableName("free_login_history"), "wallet_address=? and currency=?", args);
                ((QuickViewFragment)host.registryHolder).loadHistory();
            }
        }
    }
}
