/*
 * Provides a visibility listener that records a dismissal on the object held in target. Any
 * visibility change, whether to visible or hidden, sets that owner's dismissed flag to true, so
 * the isVisible argument never changes the outcome. Repeated calls leave the flag true and have no
 * further effect. The owner is supplied through the constructor and is cast to VisibilityState
 * only when the callback runs.
 */
package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.pool.MinerEditDialog;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;
import com.midalix.midalix.pool.dialog_sort.MinerSortAdapter;
import com.midalix.midalix.pool.dialog_sort.MinerSortDialog;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog;
import unnamed.PasskeyFailedDialog;
import com.midalix.midalix.utils.CurrencyIconUtil;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ActionProvider;
import com.contrarywind.listener.OnItemSelectedListener;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.login.normal.LoginCallBack;
import com.midalix.midalix.login.normal.LoginFragment;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.group.MinersGroupSortActivity;
import com.midalix.midalix.pool.MinerEditDialog.OnMinerEditDialogListener;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.dialog_sort.MinerSortAdapter.OnMinerSortItemClickListener;
import com.midalix.midalix.pool.dialog_sort.MinerSortDialog.OnMinerSortDialogEventListener;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentHistorySearchActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;
import com.midalix.midalix.utils.CurrencyIconUtil.OnLoadFinishListener;
import com.google.firebase.encoders.DataEncoder;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

// Copy of a library visibility-listener lambda moved out of CallbackDispatcher2 (its VisibilityState owner is no class here). Nothing in the app builds it.
public final class LibraryCallbackDispatcher2 implements ActionProvider.VisibilityListener {
    /**
     * Final and set once in the constructor. The listener callback reads only target, so instances
     * with different kind values behave the same way.
     */
    public final int kind;
    /**
     * Final, so the listener stays tied to one owner for its whole life. It must be a
     * VisibilityState when a visibility change arrives, or the cast in the callback throws
     * ClassCastException. A null target fails with NullPointerException at that point instead of
     * at construction.
     */
    public final Object target;

    /**
     * Accepts any object and any kind without checking them. A wrong target type is only found on
     * the first visibility change, not when the listener is created or registered.
     */
    public LibraryCallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This only marks the owner as dismissed.
     */
    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        ((VisibilityState)this.target).dismissed = true;
    }
}
