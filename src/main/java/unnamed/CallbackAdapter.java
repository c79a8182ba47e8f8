/*
 * Routes callbacks to one target object fixed at construction; the sources are dialogs, list
 * adapters, activity-result launchers, window-inset listeners, Apache POI record visits and
 * component registration. Each callback method casts target to the single type it expects, so an
 * instance has to be built with a target matching the interface it is called through. Only create,
 * onActivityResult, onTitleSelected and onApplyWindowInsets read kind, and create returns the same
 * value either way. The adapter keeps no state beyond its two final fields; its effects land on
 * the target, the target's views, or activities it starts.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.midalix.midalix.pool.station_message.StationMessageAdapter;
import com.midalix.midalix.pool.station_message.StationMessageDetailActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.scan.SelectCategoryActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.TitleTextView;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.settings.AdaServiceCustomActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.QCDialog;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportSelectLanguageDialog;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceDetailActivity;
import com.midalix.midalix.utils.CurrencyIconUtil;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;
import org.apache.logging.log4j.util.Supplier;
import org.apache.poi.hssf.record.CellValueRecordInterface;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet;
import org.apache.poi.xssf.streaming.DeferredSXSSFWorkbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

import support.ada.embed.widget.AdaEmbedView;

// Shared callback implementation; kind selects the behaviour of methods used by several callers.
public final class CallbackAdapter implements ActivityResultCallback, OnApplyWindowInsetsListener, MiningReportSelectLanguageDialog.OnLanguageSelectListener, ComponentFactory, CurrencyAdapter.OnCurrencyItemClickedListener, RecordAggregate.RecordVisitor, CommonTextDialog.OnCommonTextDialogListener, TitleTextView.OnTextRefitListener, CurrencyIconUtil.OnLoadFinishListener, SliderView.OnEarningsIOViewEventListener, QCDialog.OnQCLongClickedListener, StationMessageAdapter.OnItemEventListener, AddGroupDialog.OnAddGroupListener {
    /**
     * Unlisted values fall to each switch's default branch. In onTitleSelected, any value other
     * than 28 picks the merged-mining activity.
     */
    public final int kind;
    /**
     * Receives every callback. Its runtime type must match the cast in whichever method runs, or
     * that call throws ClassCastException.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(int position) {
        // position must be a valid index into items. It is used unchanged both for the adapter
        // notification and to fetch the message.
        StationMessageListActivity stationMessageListActivity = (StationMessageListActivity) this.target;
        ArrayList arrayList = stationMessageListActivity.items;
        ((StationMessage) arrayList.get(position)).setHasRead(true);
        // The read flag is set before the row is redrawn, so notifyItemChanged shows the read
        // state. The message is then handed to the detail screen under the "station_message" key.
        stationMessageListActivity.adapter.notifyItemChanged(position);
        StationMessage message = (StationMessage) arrayList.get(position);
        Intent intent = new Intent(stationMessageListActivity, StationMessageDetailActivity.class);
        intent.putExtra("station_message", message);
        stationMessageListActivity.startActivity(intent);
    }

    @Override
    public void onWidthMeasured(float dimensionPixelSize) {
        
        // Copies the measured width onto algorithmText's layout width. The int cast truncates
        // toward zero, e.g. 123.9 px gives 123.
        MinerListShareDialog minerListShareDialog = (MinerListShareDialog) this.target;

        View view1 = minerListShareDialog.algorithmText;
        // A null view is reported through StringUtils2.throwUninitialized. The throw null after it
        // raises NullPointerException should that call return, so the layout code never runs with
        // a null view.
        if(view1 == null) {
            StringUtils2.throwUninitialized("algorithmText");
            throw null;
        }

        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        // getClass() is called only so that missing layout params fail at once with
        // NullPointerException. The cast that follows requires a RelativeLayout parent.
        layoutParams.getClass();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
        relativeLayoutParams.width = ((int) dimensionPixelSize);
        // The field is read and null-checked again before setLayoutParams, which applies the new
        // width and requests a layout pass.
        View view2 = minerListShareDialog.algorithmText;
        if(view2 == null) {
            StringUtils2.throwUninitialized("algorithmText");
            throw null;
        }
        else {
            view2.setLayoutParams(((ViewGroup.LayoutParams)relativeLayoutParams));
        }
    }

    @Override
    public void onQrCaptured(Bitmap bitmap) {
        ReadonlyListActivity readonlyListActivity = (ReadonlyListActivity) this.target;
        int v0 = ReadonlyListActivity.DEFAULT_FILTER_MODE;
        // The bitmap is stored on the activity before the QR dialog is dismissed. The file name
        // still comes from the dialog's item after dismissal; an item named main is saved as
        // main_readonly.
        readonlyListActivity.qrBitmap = bitmap;
        readonlyListActivity.qrCodeView.dismiss();
        HashrateFormatter.saveImage(readonlyListActivity, readonlyListActivity.qrBitmap, readonlyListActivity.qrCodeView.getItem().getName() + "_readonly");
    }

    /** A report language was picked in AddMiningReportActivity's language list. */
    @Override
    public void onLanguageSelected(String languageName, String localeCode) {
        AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) this.target;
        // The name goes to the visible field and the code into localeCode. Neither value is
        // checked here.
        addMiningReportActivity.languageValue.setText(languageName);
        addMiningReportActivity.localeCode = localeCode;
    }

    @Override
    public void onConfirm() {
        // The tips dialog is dismissed first, then operateDevice runs with "remove".
        LoginDeviceDetailActivity loginDeviceDetailActivity = (LoginDeviceDetailActivity) this.target;
        int v0 = LoginDeviceDetailActivity.DEFAULT_VALUE;
        loginDeviceDetailActivity.tipsDialog.dismiss();
        loginDeviceDetailActivity.operateDevice("remove");
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Both branches return target, so kind does not change the result and the container is
        // never consulted. Every create call yields the same instance.
        switch(this.kind) {
            case 11: {
                return this.target;
            }
            default: {
                return this.target;
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // Only sets the coin's logo-loaded flag to true; nothing here resets it.
        MiningCoin miningCoin0 = (MiningCoin) this.target;
        miningCoin0.setIsLogoLoadFinished(true);
    }

    @Override
    public void onActivityResult(Object object) {
        Object v4;
        Object v1 = this.target;
        // Four result handlers share this method. A result code of -1 is Activity.RESULT_OK, while
        // 222 is a custom code that the default branch itself forwards with setResult.
        switch(this.kind) {
            case 1: {
                AccountListActivity accountListActivity = (AccountListActivity) v1;
                ActivityResult activityResult = (ActivityResult)object;
                int v0 = AccountListActivity.DEFAULT_TAB;
                // Only a successful result reloads the accounts; any other result code leaves the
                // list as it is.
                if(activityResult.getResultCode() == -1) {
                    accountListActivity.fetchAccounts();
                }
                break;
            }
            case 2: {
                BaseFragment accountListFragment = (AccountListFragment)v1;
                // The fragment reaches the account list through its host, and the result is
                // ignored when the host is another type. A non-empty list is first moved to page 0
                // with smooth scrolling, then reloaded.
                if(((ActivityResult)object).getResultCode() == -1) {
                    v4 = accountListFragment.hostActivity;
                    if(v4 instanceof AccountListActivity) {
                        v4 = (AccountListActivity)v4;
                        ArrayList list = ((AccountListActivity)v4).accountList;
                        if(list != null && list.size() > 0) {
                            ((AccountListActivity)v4).viewPager.setCurrentItem(0, true);
                        }

                        ((AccountListActivity)v4).fetchAccounts();
                    }
                }

                break;
            }
            case 4: {
                FragmentActivity fragmentActivity0 = (AddAPIKeyActivity) v1;
                ActivityResult activityResult1 = (ActivityResult)object;
                int v1_1 = AddAPIKeyActivity.defaultRequestCode;
                // The fragment is looked up by its view id in the activity's fragment manager, and
                // the result is dropped when it is absent.
                object = fragmentActivity0.getSupportFragmentManager().findFragmentById(R.id.quickViewFragment);
                if(((QuickViewFragment)object) != null) {
                    int resultCode = activityResult1.getResultCode();
                    Intent data = activityResult1.getData();
                    // Only code 222 with a non-null Intent goes on; any other case returns early.
                    if(resultCode != 222 || data == null) {
                        return;
                    }

                    BaseBundle extras = data.getExtras();
                    v4 = object;
                    // getString with a default yields "" when the "code" key is missing, so the
                    // address field is then set to empty text.
                    if(extras != null) {
                        ((QuickViewFragment)v4).addressInput.setText(extras.getString("code", ""));
                    }
                }
                break;
            }
            default: {
                SelectCategoryActivity selectCategoryActivity = (SelectCategoryActivity) v1;
                Intent intent = ((ActivityResult) object).getData();
                // Relays a 222 result and its data, even a null Intent, to whoever started this
                // activity, then closes it. Other codes keep the screen open.
                if (((ActivityResult) object).getResultCode() == 222) {
                    selectCategoryActivity.setResult(222, intent);
                    selectCategoryActivity.finish();
                }
            }
        }
    }

    @Override
    public void onTitleSelected(String s) {
        // Kind 28 routes to the read-only earnings fragment; every other kind treats target as
        // ReadonlyMergedMiningActivity.
        if(this.kind != 28) {
            ReadonlyMergedMiningActivity readonlyMergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
            readonlyMergedMiningActivity.toastView.showMessage(s);
            ViewUtils.refresh(readonlyMergedMiningActivity.backButton);
            return;
        }
        ReadOnlyEarningsFragment readOnlyEarningsFragment = (ReadOnlyEarningsFragment) this.target;
        Activity activity = readOnlyEarningsFragment.hostActivity;
        // The message is shown only when the fragment's host is a ReadOnlyMainActivity. A null
        // host or another host type shows nothing.
        if(activity != null && activity instanceof ReadOnlyMainActivity) {
            ((ReadOnlyMainActivity)activity).toastView.showMessage(s);
            ViewUtils.showView(((ReadOnlyMainActivity)activity).toastViewTransBg);
        }
    }

    @Override
    public final void onConfirm(String description, Dialog dialog) {
        WorkerOfflineEmailSettingsActivity workerOfflineEmailSettingsActivity = (WorkerOfflineEmailSettingsActivity) this.target;
        // The email comes from the dialog's data, which must hold an OfflineEmailItem when this
        // callback fires.
        OfflineEmailItem emailEntry = (OfflineEmailItem) workerOfflineEmailSettingsActivity.addGroupDialog.getTag();
        // The loading dialog is shown before the request is posted, and a MinuteSelectListener
        // built with kind 9 receives the reply.
        workerOfflineEmailSettingsActivity.showLoadingDialog();
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", workerOfflineEmailSettingsActivity.miningUser.getName());
        boolean isEmpty = true;
        // A null or empty description is sent as "", so the description key always carries a
        // non-null string. For example, null becomes "" while "night shift" is sent unchanged.
        if (description != null && !description.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            description = "";
        }
        hashMap.put("description", description);
        hashMap.put("email", emailEntry.email);
        ApiClient.post(workerOfflineEmailSettingsActivity, "updateworkerofflinealertemail", hashMap, new MinuteSelectListener(workerOfflineEmailSettingsActivity, 9));
    }

    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem0, int v) {
        CurrencyGuideActivity currencyGuideActivity = (CurrencyGuideActivity) this.target;
        // Login currencies open the login screen, passing the sending screen's simple class name
        // under "from", e.g. "CurrencyGuideActivity". Other currencies open AddAPIKeyActivity
        // carrying the clicked item under "currency".
        if(currencyItem0.isLoginCurrency()) {
            Intent intent0 = new Intent(currencyGuideActivity, LoginActivity.class);
            intent0.putExtra("from", currencyGuideActivity.getClass().getSimpleName());
            currencyGuideActivity.startActivity(intent0);
            return;
        }

        Intent intent1 = new Intent();
        intent1.putExtra("currency", currencyItem0);
        intent1.setClass(currencyGuideActivity, AddAPIKeyActivity.class);
        currencyGuideActivity.startActivity(intent1);
    }

    /**
     * Collects each visited record into the target list in visit order. target must be a List that
     * supports add.
     */
    @Override
    public void visitRecord(Record record0) {
        ((List)this.target).add(record0);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int v2;
        // Every branch measures how far the keyboard reaches above the navigation bar:
        // getInsets(8) is the IME type and getInsets(2) the navigation bars. For example, 900 −
        // 120 = 780 px, while a hidden keyboard gives 0 − 120, clamped to 0 by max. The insets are
        // returned unconsumed, so child views still receive them.
        switch(this.kind) {
            case 1: {
                // PoW detail: the page is lifted above the keyboard like the screens below.
                PoWDetailActivity poWDetailActivity = (PoWDetailActivity)this.target;
                // MarginLayoutParams works with any parent that supports margins, unlike the
                // RelativeLayout casts in the other branches.
                int imeMargin = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                ViewGroup.MarginLayoutParams scrollParams = (ViewGroup.MarginLayoutParams)poWDetailActivity.scrollView.getLayoutParams();
                // Layout params are reassigned only when the margin changes, because
                // setLayoutParams requests a new layout pass on every call.
                if(scrollParams.bottomMargin != imeMargin) {
                    scrollParams.bottomMargin = imeMargin;
                    poWDetailActivity.scrollView.setLayoutParams(scrollParams);
                }

                return windowInsetsCompat;
            }
            case 3: {
                // Here the target is the embedded view itself, so its own bottom margin moves. The
                // cast requires a RelativeLayout parent.
                View embedView = (AdaEmbedView)this.target;
                int v1 = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                RelativeLayout.LayoutParams relativeLayout$LayoutParams0 = (RelativeLayout.LayoutParams)embedView.getLayoutParams();
                if(relativeLayout$LayoutParams0.bottomMargin != v1) {
                    relativeLayout$LayoutParams0.bottomMargin = v1;
                    embedView.setLayoutParams(relativeLayout$LayoutParams0);
                }

                return windowInsetsCompat;
            }
            case 6: {
                AdvancedCalculatorActivity calculatorActivity = (AdvancedCalculatorActivity)this.target;
                v2 = AdvancedCalculatorActivity.DEFAULT_CODE;
                v2 = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                RelativeLayout.LayoutParams relativeLayout$LayoutParams6 = (RelativeLayout.LayoutParams)calculatorActivity.scrollView.getLayoutParams();
                // As in the other branches, a margin already equal to the keyboard overlap is left
                // alone, so repeated inset dispatches cause no extra layout.
                if(relativeLayout$LayoutParams6.bottomMargin != v2) {
                    relativeLayout$LayoutParams6.bottomMargin = v2;
                    calculatorActivity.scrollView.setLayoutParams(relativeLayout$LayoutParams6);
                }

                return windowInsetsCompat;
            }
            case 8: {
                CalculationResultActivity calculationResultActivity = (CalculationResultActivity)this.target;
                int v1_1 = CalculationResultActivity.DEFAULT_MODE;
                int v3 = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                ViewGroup.LayoutParams scrollViewLayoutParams = calculationResultActivity.recyclerView.getLayoutParams();
                // The height is layoutOffset minus the keyboard overlap, for example 1500 − 780 =
                // 720. A result of 0 or less is never applied, so the previous height stays.
                int newHeight = calculationResultActivity.layoutOffset - v3;
                if(newHeight > 0) {
                    scrollViewLayoutParams.height = newHeight;
                    calculationResultActivity.recyclerView.setLayoutParams(scrollViewLayoutParams);
                }

                // A visible keyboard also switches coordinateLayout to mode 0; while the keyboard
                // is hidden the mode is left unchanged.
                if(v3 > 0) {
                    calculationResultActivity.coordinateLayout.setMode(0);
                }

                return windowInsetsCompat;
            }
            case 17: {
                FarmSubmitActivity farmSubmitActivity = (FarmSubmitActivity)this.target;
                int v5 = FarmSubmitActivity.DEFAULT_FLAG;
                v2 = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                RelativeLayout.LayoutParams relativeLayout$LayoutParams1 = (RelativeLayout.LayoutParams)farmSubmitActivity.scrollView.getLayoutParams();
                if(relativeLayout$LayoutParams1.bottomMargin != v2) {
                    relativeLayout$LayoutParams1.bottomMargin = v2;
                    farmSubmitActivity.scrollView.setLayoutParams(relativeLayout$LayoutParams1);
                }

                return windowInsetsCompat;
            }
            case 23: {
                LightningNetworkActivity lightningNetworkActivity = (LightningNetworkActivity)this.target;
                int v3_1 = LightningNetworkActivity.defaultValue;
                int v1_2 = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                // The cast succeeds only when wholeScrollView's parent is a LinearLayout, unlike
                // the RelativeLayout screens.
                LinearLayout.LayoutParams linearLayout$LayoutParams0 = (LinearLayout.LayoutParams)lightningNetworkActivity.wholeScrollView.getLayoutParams();
                if(linearLayout$LayoutParams0.bottomMargin != v1_2) {
                    linearLayout$LayoutParams0.bottomMargin = v1_2;
                    lightningNetworkActivity.wholeScrollView.setLayoutParams(linearLayout$LayoutParams0);
                }

                return windowInsetsCompat;
            }
            default: {
                // Any kind not listed above, including 0, is treated as the VIP screen.
                VIPActivity vipActivity = (VIPActivity) this.target;
                int max = Math.max(0, windowInsetsCompat.getInsets(8).bottom - windowInsetsCompat.getInsets(2).bottom);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipActivity.scrollView.getLayoutParams();
                if (layoutParams.bottomMargin != max) {
                    layoutParams.bottomMargin = max;
                    vipActivity.scrollView.setLayoutParams(layoutParams);
                }
                return windowInsetsCompat;
            }
        }
    }
}
