/*
 * Lets the user sign in either with a wallet address for a chosen coin (typed or scanned) or with
 * a pasted read-only link, and lists saved accounts below. onCreateView reads the arguments and
 * wires the views and listeners. It also builds the coin popup and gives the presenter the
 * context, loading dialog, coin list and history list it works on, then requests coin codes when
 * asked to and loads the account history. onResume fetches coins on the first resume if that was
 * put off, and reloads history on each later resume. submitAddress turns the input into one of two
 * presenter sign-in calls.
 */
package com.midalix.midalix.login.normal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.CoinLoaderCallback;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.CallbackHub;
import unnamed.CallbackHub2;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import unnamed.AccountEntry;
import unnamed.AppServiceFactory;
import unnamed.ApiClient;
import unnamed.AppUtil;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.DelegatingListener;
import unnamed.EditTextWatcher;
import unnamed.EditorActionHandler;
import unnamed.FocusChangeListener;
import unnamed.ImageLoader;
import unnamed.MapBuilder;
import unnamed.QuickViewHistoryAdapter;
import unnamed.LaunchResultHandler;
import unnamed.ResourceUtils;
import unnamed.UiTask;

public class QuickViewFragment extends BaseFragment implements View.OnClickListener ,QuickViewCallBack {

    public interface HistoryRefreshCallBack {

    }

    /**
     * Created in onCreateView; onResume checks it for null before reloading history.
     */
    public AppServiceFactory presenter;

    public QuickViewHistoryAdapter historyAdapter;

    public View rootView;
    public TTFEditText addressInput;
    public TTFTextView tipsText;
    public ImageView nextButton;
    public RelativeLayout coinChangeLayout;
    public TTFTextView coinNameText;
    public ImageView coinIconView;

    public FragmentActivity activity;

    /**
     * Checked and cleared by the coin button click; while true, that click posts a delayed task
     * instead of opening the popup.
     */
    public boolean coinListShowing;

    public int selectedIndex;

    public CurrencyDialog coinPopup;

    public String addressMismatchTip;

    /**
     * Set from the only_show_history_list argument; when true, the top input area is hidden and
     * the history adapter runs in mode 1.
     */
    public boolean onlyShowHistory = false;

    /**
     * When true, coin codes are requested in onCreateView; when false, the scan button is shown
     * and the request waits for the first onResume.
     */
    public boolean needLoadCoins = true;

    /**
     * Lets onResume tell the first resume, which may fetch coins, from later ones, which reload
     * history.
     */
    public boolean firstResume = true;

    /**
     * Trimmed length of the address text at the last edit, so a paste (a jump of 10 or more
     * characters) can open the coin list.
     */
    public int lastInputLength;

    public CommonTextDialog commonTextDialog;

    public AccountEntry coinListController;

    /**
     * coinList is the popup's own item list and is also given to the presenter as storeHolder, so
     * all three hold one list; displayedCoins is a separate copy rebuilt by refreshCoinList.
     */
    public ArrayList<CurrencyItem> coinList;
    public ArrayList<CurrencyItem> displayedCoins;

    public CurrencyAdapter currencyDialog;

    public ArrayList historyList;

    public CoinLoaderCallback coinLoader;
    /**
     * When set, refreshCoinList selects this coin instead of the first one and reveals the coin
     * change button.
     */
    public CurrencyItem preselectedCoin;

    /**
     * Supplies the address pattern and codes that submitAddress uses; while it is null, a typed
     * address is ignored.
     */
    public CurrencyItem currentCoin;

    /**
     * Value of the from argument, empty when the key is absent and null when there are no
     * arguments; only login_activity makes the tips text visible.
     */
    public String fromSource;

    public View topLayout;

    /**
     * Both launchers are registered while the fragment is being constructed, as the Activity
     * Result API requires; each result goes to a LaunchResultHandler, told apart by its second
     * argument.
     */
    public final ActivityResultLauncher scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LaunchResultHandler(this, 0x0));

    public final ActivityResultLauncher cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new LaunchResultHandler(this, 0x1));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.quick_view_fragment, container, false);

        addressMismatchTip = ResourceUtils.getString(getContext(), R.string.Wallet_Address_Not_Match);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key falls back to its default: coins are loaded, the full layout is shown and
            // the source is empty.
            needLoadCoins = bundle.getBoolean("need_to_load_coins", true);
            onlyShowHistory = bundle.getBoolean("only_show_history_list", false);
            fromSource = bundle.getString("from", "");
        }

        tipsText = (TTFTextView) rootView.findViewById(R.id.quickViewFragmentTips);
        topLayout = rootView.findViewById(R.id.topLayout);
        nextButton = (ImageView) rootView.findViewById(R.id.btnNext);
        coinChangeLayout = (RelativeLayout) rootView.findViewById(R.id.changeCoinButton);
        coinNameText = (TTFTextView) rootView.findViewById(R.id.coinName);
        coinIconView = (ImageView) rootView.findViewById(R.id.coinImageIcon);

        TTFTextView scanButton = (TTFTextView) rootView.findViewById(R.id.btnScan);
        // The scan button is made visible here only when coins are not loaded up front; otherwise
        // it keeps its layout visibility.
        if (!needLoadCoins) {
            scanButton.setVisibility(View.VISIBLE);
        }
        scanButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        scanButton.setText(ResourceUtils.getString(getContext(), R.string.Scan_QR_Code));
        nextButton.setOnClickListener(this);
        // Next starts non-clickable, so tapping it does nothing until something makes it clickable
        // again.
        nextButton.setClickable(false);

        coinChangeLayout.setOnClickListener(this);
        // Stays hidden until refreshCoinList runs with a preselected coin.
        coinChangeLayout.setVisibility(View.GONE);
        scanButton.setOnClickListener(this);

        addressInput = (TTFEditText) rootView.findViewById(R.id.textInput);
        addressInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressInput.setSingleLine(true);

        addressInput.setOnEditorActionListener(new EditorActionHandler(this, 17));

        addressInput.addTextChangedListener(new EditTextWatcher(this, 3));

        addressInput.setOnFocusChangeListener(new FocusChangeListener(this, 4));

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.historyRecyclerView);
        historyList = MapBuilder.createItemList(recyclerView, 1);
        historyAdapter = new QuickViewHistoryAdapter(activity, historyList);
        if (onlyShowHistory) {
            historyAdapter.mode = 1;
        }
        recyclerView.setAdapter(historyAdapter);

        historyAdapter.setOnItemEventListener(new CallbackDispatcher(this, 7));

        coinPopup = new CurrencyDialog(activity, DensityUtils.getScreenSize(activity)[1] / 2);
        coinPopup.setOutsideTouchable(true);

        // From here on, coinList and currencyDialog are the popup's own list and adapter, not
        // copies.
        coinList = coinPopup.items;
        currencyDialog = coinPopup.adapter;
        currencyDialog.setOnCurrencyItemClickedListener(new DelegatingListener(this, 8));

        commonTextDialog = new CommonTextDialog(activity);
        commonTextDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 7));

        displayedCoins = new ArrayList<>();

        // The presenter's holders are filled before any request is made; the post below reads
        // contextHolder back as its Context.
        presenter = new AppServiceFactory(0);
        presenter.contextHolder = activity;
        presenter.registryHolder = this;
        presenter.executorHolder = CallbackHub.getInstance();
        presenter.dialogHolder = getLoadingDialog();
        presenter.storeHolder = coinList;
        if (needLoadCoins) {
            presenter.showProgressDialog();
            ApiClient.post((Context) presenter.contextHolder, "anonymouscodes", null, new CallbackHub2(presenter, 5));
        }


        if (onlyShowHistory) {
            topLayout.setVisibility(View.GONE);
        }

        if ("login_activity".equals(fromSource)) {
            tipsText.setVisibility(View.VISIBLE);
        }

        // Set just before the first loadWalletAccounts call; historyList is the same list the
        // history adapter shows.
        presenter.guardHolder = historyList;
        presenter.loadWalletAccounts();

        return rootView;
    }

    /**
     * Rebuilds displayedCoins and notifies the adapter even when the list is empty, then returns
     * early, so currentCoin keeps its old value and may stay null. Example: with three coins and
     * no preselection, the first coin becomes current and is shown; with a preselected coin, that
     * coin is shown and the coin button appears.
     */
    public final void refreshCoinList() {
        displayedCoins.clear();
        displayedCoins.addAll(coinList);
        currencyDialog.notifyDataSetChanged();

        if (coinList.size() == 0) return;

        if (preselectedCoin == null) {
            currentCoin = coinList.get(0);
        } else {
            currentCoin = preselectedCoin;
            coinChangeLayout.setVisibility(View.VISIBLE);
        }

        showCoin(currentCoin);
    }

    /**
     * Uses the bundled drawable unless the resource ID is -1, in which case the image is loaded
     * from the coin's URL.
     */
    public final void showCoin(CurrencyItem currencyItem) {
        coinNameText.setText(currencyItem.getDisplay_code());
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.load(activity, currencyItem.getImageUrl(), coinIconView);
        } else {
            coinIconView.setImageResource(currencyItem.getResourceID());
        }
    }

    /**
     * Reloads the account history through the presenter, the same call later resumes make.
     */
    public final void loadHistory() {
        presenter.loadWalletAccounts();
    }


    /**
     * Splits the input on '/' and keeps the last part, which becomes the api key for a read-only
     * link or the address otherwise; empty input or a lone '/' gives an empty last part.
     */
    public final void submitAddress() {
        String address = MapBuilder.getText(addressInput);
        String[] units = address.split("/");
        String lastUnit = units.length > 0 ? units[units.length - 1] : "";
        if (address.contains("mining-user")) {
            // Read-only link: the currency follows "mining-user-", the api key is the last part, an optional user_name comes from the query
            String currency = "";

            // Example: "x/mining-user-ltc/abc?user_name=u" gives currency "ltc", lastUnit "abc",
            // userName "u". A bare "mining-user" part (11 chars) is skipped and leaves currency "".
            for (int i = 0; i < units.length; i++) {
                if (units[i].startsWith("mining-user") && units[i].length() > 11) {
                    // Index 12 skips the 11 characters of mining-user and the one character after
                    // them.
                    currency = units[i].substring(12);
                    break;
                }
            }

            String userName = "";
            // Only the first user_name pair that has a value is taken; user_name= with nothing
            // after it is skipped and the search goes on.
            if (lastUnit.contains("?")) {
                // split takes a regex, so the question mark is escaped.
                String[] separate = lastUnit.split("\\?");
                if (separate.length > 1) {
                    lastUnit = separate[0];
                    separate = separate[1].split("&");
                    for (int i = 0; i < separate.length; i++) {
                        if (separate[i].contains("=")) {
                            String[] two = separate[i].split("=");
                            if ("user_name".equals(two[0])) {
                                if (two.length > 1) {
                                    userName = two[1];
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            presenter.signInWithApiKey(lastUnit, currency, userName);

        } else {
            // Without a selected coin there is no pattern to check, so nothing happens.
            if (currentCoin == null) return;
            // An empty pattern accepts any address; otherwise Pattern.matches must match the whole
            // last part. Example: pattern [0-9a-f]+ accepts input abc/12ef because only 12ef is
            // checked.
            boolean match = TextUtils.isEmpty(currentCoin.getAddr_regx()) || Pattern.matches(currentCoin.getAddr_regx(), lastUnit);
            if (!match) {
                AppUtil.showShortToast(activity, addressMismatchTip);
            } else {
                presenter.signInAnonymously(lastUnit, currentCoin.getCurrency(), currentCoin.getUnit(), currentCoin.getScale());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only the first resume may fetch coins, and only if onCreateView skipped the fetch and
        // the list is still empty.
        if (firstResume) {
            firstResume = false;
            if (!needLoadCoins && coinList != null && coinList.size() == 0) {
                presenter.showProgressDialog();
                ApiClient.post((Context) presenter.contextHolder, "anonymouscodes", null, new CallbackHub2(presenter, 5));
            }
        } else {
            // Every later resume, for example after returning from another screen, reloads the
            // history list.
            if (presenter != null) {
                presenter.loadWalletAccounts();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            submitAddress();
        } else if (id == R.id.changeCoinButton) {
            if (coinListShowing) {
                coinListShowing = false;
                addressInput.postDelayed(new UiTask(this, 16), 100);
            } else {
                coinPopup.showAsDropDown(coinChangeLayout);
            }
        } else if (id == R.id.btnScan) {
            // Without camera permission, this click only launches the permission request and ends;
            // the scanner is started here only when permission is already granted.
            boolean hasPermission = DateFormatter.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                return;
            }

            Intent intent = new Intent(activity, CaptureActivity.class);
            scanLauncher.launch(intent);
        }
    }

}
