/*
 * Serves as a single object for several callback interfaces, with each method casting target to
 * the type its own callback needs, so an instance works only through the method that matches its
 * target. The share and close buttons finish or cancel a miner selection, and share then launches
 * a task on the share dialog's scope. A selected keyword dismisses a filter dialog and forwards
 * the item. A biometric state change swaps the prompt's icon and help-text colour and reschedules
 * a reset, while the loader factory and the remote call forward to target.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.MinerEditDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.biometric.FingerprintDialogFragment;
import androidx.biometric.R;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MyFirebaseMessagingService;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.leftdrawer.MineTransBackListener;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.pool.MinerEditDialog.OnMinerEditDialogListener;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter.OnKeywordAdapterEventListener;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog.OnKeywordDialogEventListener;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.dialog_share_miner_list.ShareListController;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.MiningFarmDisclaimerDialog;
import com.midalix.midalix.pool.station_message.CommonDialogView;
import com.midalix.midalix.pool.station_message.StationMessageDialog;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker.OnScaleChangedListener;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceDetailActivity;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks that SwitchedCallback served for screens of the first version and library copies: the
 * miner list's share and close buttons, an open filter dialog's keyword, the biometric prompt's
 * fingerprint state observer (androidx.biometric internals), a Glide loader factory and a Play
 * services credential remote call. Nothing in the app builds SwitchedCallback for these, and
 * ShareListController, ShareMinersTask, OpenFilterDialog, the biometric fragment's obfuscated
 * members, DispatcherModelLoader and the identitycredentials classes are not in the app. Moved out of
 * SwitchedCallback with their lines; stays out of the build.
 */
public final class LegacySwitchedCallback implements Observer, ModelLoaderFactory, RemoteCall, KeywordAdapter.OnKeywordAdapterEventListener {
    public final int kind;
    /**
     * The type of target depends on the method that will be called: a MinerListActivity, an
     * OpenFilterDialog, a FingerprintDialogFragment, a CallbackDispatcher2 or a
     * GetCredentialRequest; any other pairing throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first and kind second.
     */
    public LegacySwitchedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onShareClicked() {
        MinerListActivity minerListActivity = (MinerListActivity) this.target;
        // finishSelection runs before the share task is launched on the dialog's scope; close
        // calls cancelSelection instead and launches nothing.
        minerListActivity.minerLoader.finishSelection();
        ShareListController shareDialog = minerListActivity.shareDialog;
        // The null and 3 arguments pass straight to CoroutineLauncher.launch, and each click
        // builds a new ShareMinersTask.
        CoroutineLauncher.launch(shareDialog.scope, null, new ShareMinersTask(shareDialog, null), 3);
    }

    @Override
    public void onCloseClicked() {
        ((MinerListActivity) this.target).minerLoader.cancelSelection();
    }

    @Override
    public void onKeywordSelected(SettingsItem settingsItem) {
        OpenFilterDialog openFilterDialog = (OpenFilterDialog) this.target;
        // The dialog is dismissed first, so it closes even when no listener is set; the item is
        // then passed on unchanged.
        openFilterDialog.dismiss();
        KeywordDialog.OnKeywordDialogEventListener listener = openFilterDialog.listener;
        if (listener != null) {
            listener.onKeywordSelected(settingsItem);
        }
    }

    @Override
    public void onChanged(Object obj) {
        Integer state = (Integer) obj;
        FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
        Handler handler = fragment.c1;
        DialogResetTask resetTask = fragment.d1;
        // Any pending reset is removed first, so the 2000 ms delay posted at the end restarts on
        // every state change instead of firing from an earlier one.
        handler.removeCallbacks(resetTask);
        int newState = state;
        if (fragment.h1 != null) {
            // e1.j holds the last state that was shown; together with the new state it chooses the
            // icon.
            int previousState = fragment.e1.j;
            Context context = fragment.W0();
            Drawable icon = null;
            if (context != null) {
                int iconRes;
                // Only four transitions pick an icon: 0 to 1, 2 to 1 and 1 to 3 get fp_icon, and 1
                // to 2 gets the error icon; any other pair, or a null context, leaves icon null.
                if (previousState == 0 && newState == 1) {
                    iconRes = R.drawable.fingerprint_dialog_fp_icon;
                    icon = context.getDrawable(iconRes);
                } else if (previousState == 1 && newState == 2) {
                    iconRes = R.drawable.fingerprint_dialog_error;
                    icon = context.getDrawable(iconRes);
                } else if (previousState == 2 && newState == 1) {
                    iconRes = R.drawable.fingerprint_dialog_fp_icon;
                    icon = context.getDrawable(iconRes);
                } else if (previousState == 1 && newState == 3) {
                    iconRes = R.drawable.fingerprint_dialog_fp_icon;
                    icon = context.getDrawable(iconRes);
                }
            }
            // A null icon skips both the image and the update of e1.j, so the old state stays as
            // the previous one for the next change; for example, going from 0 to 2 keeps 0.
            if (icon != null) {
                fragment.h1.setImageDrawable(icon);
                // Only the error and recovery transitions are animated
                if ((previousState != 0 || newState != 1) && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                    AnimationHelper.startAnimation(icon);
                }
                fragment.e1.j = newState;
            }
        }
        int colorState = state;
        TextView helpText = fragment.i1;
        if (helpText != null) {
            // The help text uses f1 for state 2 and g1 for every other state, whether or not the
            // icon changed.
            helpText.setTextColor(colorState == 2 ? fragment.f1 : fragment.g1);
        }
        // Because of the earlier removal, the reset task runs 2000 ms after the latest state
        // change.
        handler.postDelayed(resetTask, 2000L);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Each build returns a new DispatcherModelLoader over the same target.
        return new DispatcherModelLoader((CallbackDispatcher2) this.target);
    }

    @Override
    public void teardown() {
        // Nothing to release; each build returns a new loader over target.
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // obj is taken as a CredentialServiceClient; its service's y receives a ResultCallback3
        // wrapping obj2 together with this request.
        GetCredentialRequest getCredentialRequest = (GetCredentialRequest) this.target;
        ((IIdentityCredentialService) ((CredentialServiceClient) obj).getService()).y(new ResultCallback3((TaskResultSource) obj2), getCredentialRequest);
    }
}
