/*
 * Shows a full-screen dialog that renders a miner list as a shareable poster: a header view with
 * title, time, algorithm, electricity and column labels sits above rows drawn by an adapter, which
 * is wrapped by a header-wrapping adapter. bindData is the entry point. It shows the dialog, which
 * runs onCreate the first time to find views and load label templates. It then fills the shared
 * item list and the header texts, replacing "*" placeholders in the templates. The coroutine scope
 * is cancelled on dismiss and recreated on the next bindData, and the list fades in after each
 * bind, while saveShareImage draws the list into a bitmap for saving.
 */
package com.midalix.midalix.pool.dialog_share_miner_list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.HeaderWrapperAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import unnamed.GlobalLayoutDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ShareTitleTask;
import unnamed.ChainedCalcUtils;
import unnamed.CallbackAdapter;
import unnamed.DateFormatter;
import unnamed.CurrencyPopupHolder;
import unnamed.ViewUtils;
import unnamed.SkinAwareDialog2;
import unnamed.ExceptionLogger;
import unnamed.MinerListItem;
import unnamed.HashrateFormatter;
import unnamed.StringUtils2;
import unnamed.DensityUtils;

/**
 * Theme state (lastThemeId, textColorLight, textColorHard) and the layout variant (useLargeLayout)
 * are fields shared between onCreate and bindData; every view field stays null until the dialog is
 * first shown.
 */
public final class MinerListShareDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;

    /**
     * Pixel lengths read from dimension resources in the constructor, cast to int so any fraction
     * is dropped.
     */
    public final int profitTextLength;
    public final int breakevenTextLength;
    public LinearLayout shareLayout;
    public RecyclerView recyclerView;
    public final Context hostContext;
    public HeaderWrapperAdapter wrapper;
    public CurrencyPopupHolder multiAdapter;
    /**
     * Raw list of row items handed to the adapter in onCreate; bindData clears and refills this
     * same list instance before notifying the wrapper.
     */
    public final ArrayList items;

    public View headerView;
    public RelativeLayout headerTopLayout;
    public ImageView imageLogo;
    public View helpView;
    public ImageView vipFlagImage;
    public TTFTextView timeText;
    public TTFTextView algorithmText;
    public TitleTextView titleText;
    public TTFTextView electricityText;
    public TitleTextView sortTypeText;
    public TTFTextView minerModelTitle;
    public TTFTextView minerSupportCurrencyTitle;
    public RelativeLayout minerListTitleLeftLayout;
    public TTFTextView minerListColumn2Top;
    public TTFTextView minerListExpanded1;
    public TTFTextView minerListExpanded2;
    public TTFTextView minerListExpanded3;

    public TTFTextView minerListColumn2Bottom;
    public TTFTextView minerListColumn3;

    /**
     * Label templates loaded in onCreate; bindData replaces the "*" in each with a value, so they
     * are null until the dialog has been created.
     */
    public String profitsLabel;
    public String breakevenLabel;
    public String algorithmLabel;
    public String electricityLabel;
    public String sortLabel;

    public MinerListShareDialog(Context context) {
        super(context, R.style.minerListShareDialog);
        this.hostContext = context;
        coroutineScope = CoroutineScopeKt.MainScope();
        this.items = new ArrayList<>();

        profitTextLength = (int) ResourceUtils.getDimension(getContext(), R.dimen.miner_list_color_text_length_profit);
        breakevenTextLength = (int) ResourceUtils.getDimension(getContext(), R.dimen.miner_list_color_text_length_breakeven);
        // -1 makes the first bindData see a changed theme mode and apply colors, as long as
        // computeThemeMode does not itself return -1.
        lastThemeId = -1;
    }

    /**
     * Joins part in front of valueText and highlights the part span. Example: part "Hash: " (6
     * chars) and valueText "95T" give "Hash: 95T" with the span starting at 0 over 6 characters.
     * An empty part returns valueText with no styling.
     */
    public static CharSequence highlightPrefix(int textColorLight, String part, String valueText) {
        int length = part.length();
        if (length == 0) { // no highlight
            return valueText;
        }
        String newValue = part.concat(valueText);
        return StringUtils2.applyHighlight(newValue, 0, part.length(), -0x1, -0x1, -0x1, -0x1, textColorLight);
    }

    /**
     * Joins the same way but highlights the valueText span. Example: part "Cost: " and valueText
     * "0.05" give "Cost: 0.05" with start 6 and length 4. An empty valueText returns part alone,
     * unstyled.
     */
    public static CharSequence highlightSuffix(int textColorLight, String part, String valueText) {
        int length = valueText.length();
        if (length == 0) { // no highlight
            return part;
        }
        String newValue = part.concat(valueText);
        int start = part.length();
        return StringUtils2.applyHighlight(newValue, start, valueText.length(), -0x1, -0x1, -0x1, -0x1, textColorLight);
    }

    /**
     * Receives save clicks from onClick; while it is null, the save button does nothing.
     */
    public MultiListShareDialog.OnButtonsListener buttonsListener;

    /**
     * Copies of the last bindData arguments: sortMode 0 picks the profits title, and any other
     * value picks the breakeven title.
     */
    public int sortMode;
    public String coinType;
    public float sortValue;
    public float profitThreshold;

    /**
     * Main-thread scope; dismiss cancels its Job, and bindData swaps in a fresh MainScope when
     * that Job is no longer active.
     */
    public CoroutineScope coroutineScope;

    @Override
    public final void dismiss() {
        // Cancelling the Job ends work launched in this scope. Setting both views to alpha 0 means
        // the next bindData starts with them invisible, and its closing fadeIn reveals them.
        // shareLayout is non-null only after onCreate, which also sets recyclerView.
        super.dismiss();
        CoroutineScope scope = this.coroutineScope;
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(null);
            if (this.shareLayout != null) {
                shareLayout.setAlpha(0.0f);
                recyclerView.setAlpha(0.0f);
            }
        } else {
            // MainScope always carries a Job, so this branch is reached only if coroutineScope was
            // replaced by a scope without one; the case is logged rather than thrown.
            ExceptionLogger.log(new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope));
        }
    }

    /**
     * The list argument holds the rows. The breakevenLabel argument is a coin key such as
     * "btc-sha256", separate from the breakevenLabel field. profitThreshold goes to the adapter as
     * electricityPrice, and sortMode goes to it as displayMode.
     */
    public final void bindData(ArrayList algorithm, float profitThreshold, String breakevenLabel, int sortMode, long time, String electricityPrice, String sortedByText, String minerModelText, String minerCurrencyText, String minerListColumn2TopText, String minerListColumn2TopText_1, String minerListColumn2TopText_2, String minerListColumn2Texts, String minerListColumn3, String coinType) {
        String coinName = breakevenLabel;
        Job job = this.coroutineScope.getCoroutineContext().get(Job.Key);
        // a cancelled scope is replaced by a fresh one
        if (job != null ? !job.isActive() : false) {
            coroutineScope = CoroutineScopeKt.MainScope();
        }
        // show() runs onCreate on the first call, which creates multiAdapter, wrapper and the
        // header views used below; if the adapter is still null, the method stops before touching
        // any view.
        this.show();
        CurrencyPopupHolder adapter = this.multiAdapter;
        if (adapter == null) {
            return;
        }
        Window window = this.getWindow();
        // Colors are reapplied only when the theme mode has changed since the last bind and the
        // window exists; textColorLight and textColorHard hold color resource ids, not resolved
        // colors.
        if (ChainedCalcUtils.computeThemeMode() != lastThemeId && window != null) {
            // Mode 10001 shows the vip flag, hides helpView and swaps in the vip header
            // background, logo and poster colors; every other mode does the reverse.
            if (ChainedCalcUtils.computeThemeMode() == 10001) {
                ImageView vipFlagImg = this.vipFlagImage;
                if (vipFlagImg == null) {
                    StringUtils2.reportUninitialized("vipFlagImage");
                    throw null;
                }
                vipFlagImg.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.GONE);
                this.textColorLight = R.color.theme_vip_poster_text_color_light;
                this.textColorHard = R.color.theme_vip_poster_text_color_hard;
                headerTopLayout.setBackgroundResource(R.drawable.theme_vip_miner_list_header_back);
                imageLogo.setImageResource(R.drawable.theme_vip_miner_list_share_logo);
            } else {
                ImageView vipFlagImg = this.vipFlagImage;
                if (vipFlagImg == null) {
                    StringUtils2.reportUninitialized("vipFlagImage");
                    throw null;
                }
                vipFlagImg.setVisibility(View.GONE);
                this.helpView.setVisibility(View.VISIBLE);
                this.textColorLight = R.color.poster_text_color_light;
                this.textColorHard = R.color.poster_text_color_hard;
                this.headerTopLayout.setBackgroundResource(R.drawable.miner_list_header_back);
                this.imageLogo.setImageResource(R.drawable.miner_list_share_logo);
            }
            this.sortTypeText.setTextColorById(textColorHard);
            this.minerModelTitle.setTextColorById(textColorLight);
            this.minerSupportCurrencyTitle.setTextColorById(textColorLight);
            // The column-2-top and expanded views exist in only one of the two layout variants
            // chosen in onCreate, so each is null-checked.
            if (this.minerListColumn2Top != null) this.minerListColumn2Top.setTextColorById(textColorLight);
            if (this.minerListExpanded1 != null) this.minerListExpanded1.setTextColorById(textColorLight);
            if (this.minerListExpanded2 != null) this.minerListExpanded2.setTextColorById(textColorLight);
            if (this.minerListExpanded3 != null) this.minerListExpanded3.setTextColorById(textColorLight);
            this.minerListColumn2Bottom.setTextColorById(textColorLight);
            this.minerListColumn3.setTextColorById(textColorLight);
            this.lastThemeId = ChainedCalcUtils.computeThemeMode();
        }
        this.coinType = coinType;
        this.profitThreshold = profitThreshold;
        this.sortMode = sortMode;
        // The adapter was built on this same list, and the notify goes through the wrapper because
        // the wrapper is what recyclerView holds.
        ArrayList list = this.items;
        list.clear();
        list.addAll(algorithm);

        adapter.electricityPrice = profitThreshold;
        adapter.displayMode = sortMode;
        wrapper.notifyDataSetChanged();
        // Scrolls to position 0 only when rows were given, so a new bind starts from the top.
        if (!algorithm.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        // Any coinType other than "gpu_coin", including null, takes the non-GPU branch.
        boolean isGpu = "gpu_coin".equals(coinType);
        String actualColonText = "";
        if (!isGpu) {
            if (minerListTitleLeftLayout != null) {
                // Weight 3.7 for non-GPU versus 3.0 for GPU; this layout exists only in the
                // small-screen variant, hence the null check.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.7f);
                minerListTitleLeftLayout.setLayoutParams(layoutParams);
            }
            // Trace for "btc-sha256": coinName becomes "btc", and with an algorithm template
            // "Algorithm: *" the line reads "Algorithm: SHA256". A key without "-" keeps the whole
            // key as coinName and blanks the algorithm line; an empty key or "all" blanks both.
            if (!TextUtils.isEmpty(breakevenLabel) && !breakevenLabel.equals("all")) {
                if (breakevenLabel.contains("-")) {
                    List algorithmParts = Arrays.asList(breakevenLabel.split("-"));
                    coinName = (String) algorithmParts.get(0);
                    String text = this.algorithmLabel;
                    String algorithmString;
                    if (text != null) {
                        String algorithmSuffix = (String) algorithmParts.get(1);
                        String upperCase = algorithmSuffix.toUpperCase(Locale.ENGLISH);
                        algorithmString = text.replace("*", upperCase);
                    } else {
                        algorithmString = null;
                    }
                    algorithmText.setText(algorithmString);
                } else {
                    algorithmText.setText("");
                }
            } else {
                algorithmText.setText("");
                coinName = "";
            }
            // Example: the template "* Profits" with coinName "btc" gives "BTC Profits"; with an
            // empty coinName, trim turns " Profits" into "Profits".
            if (sortMode == 0) {
                String profitsText = this.profitsLabel;
                if (profitsText != null) {
                    String upperCase = coinName.toUpperCase(Locale.ENGLISH);
                    actualColonText = profitsText.replace("*", upperCase).trim();
                }
            } else {
                String textWithMode = this.breakevenLabel;
                if (textWithMode != null) {
                    String upperCase = coinName.toUpperCase(Locale.ENGLISH);
                    actualColonText = textWithMode.replace("*", upperCase).trim();
                }
            }
            String labelText = this.electricityLabel;
            // A null template leaves the electricity text null rather than failing.
            String electricityString = labelText == null ? null : labelText.replace("*", electricityPrice);
            electricityText.setText(electricityString);
        } else {
            if (minerListTitleLeftLayout != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
                minerListTitleLeftLayout.setLayoutParams(layoutParams);
            }
            // GPU rows get no algorithm line and a fixed title. coinName is never split in this
            // branch, so "#" in the electricity template becomes the raw coin key, and "*" becomes
            // the electricity price.
            algorithmText.setText("");
            Context context = this.hostContext;
            String gpuProfitsString = ResourceUtils.getString(context, R.string.Share_Profits_For_GPU);
            gpuProfitsString.getClass();
            actualColonText = gpuProfitsString;
            String shareElectricityText = ResourceUtils.getString(context, R.string.Share_Electricity_For_GPU);
            shareElectricityText.getClass();
            String replaceGpu = shareElectricityText.replace("#", breakevenLabel == null ? "" : coinName);
            electricityText.setText(replaceGpu.replace("*", electricityPrice));
        }
        // Any language tag containing "zh" shows local time; all others show UTC with a " UTC"
        // suffix, both formatted as year-month-day hour:minute.
        String languageId = SettingsPrefs.getLanguageTag();
        String timeString;
        if (languageId.contains("zh")) {
            timeString = DateFormatter.formatLocal(time, "yyyy-MM-dd HH:mm");
        } else {
            timeString = DateFormatter.formatUtc(time, "yyyy-MM-dd HH:mm") + " UTC";
        }
        timeText.setText(timeString);
        // The title text built above is applied 50 ms later through ShareTitleTask, not set
        // directly here.
        titleText.postDelayed(new ShareTitleTask(this, actualColonText), 50L);
        String sortText = this.sortLabel;
        sortTypeText.setText(sortText == null ? null : sortText.replace("*", sortedByText));
        minerModelTitle.setText(minerModelText);
        // In the large layout, the model column takes weight 1.3 when a currency column title is
        // present and 1.0 otherwise. The currency title and the third expanded title are hidden
        // when their text is null or empty.
        if (this.useLargeLayout) {
            ViewGroup.LayoutParams titleParams = minerModelTitle.getLayoutParams();
            if (titleParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) titleParams).weight = (minerCurrencyText != null && minerCurrencyText.length() != 0) ? 1.3f : 1.0f;
                minerModelTitle.setLayoutParams(titleParams);
            }
            if (minerCurrencyText == null || minerCurrencyText.length() == 0) {
                minerSupportCurrencyTitle.setVisibility(View.GONE);
            } else {
                minerSupportCurrencyTitle.setVisibility(View.VISIBLE);
                minerSupportCurrencyTitle.setText(minerCurrencyText);
            }
            if (this.minerListExpanded1 != null) this.minerListExpanded1.setText(minerListColumn2TopText);
            if (this.minerListExpanded2 != null) this.minerListExpanded2.setText(minerListColumn2TopText_1);
            if (minerListColumn2TopText_2 == null || minerListColumn2TopText_2.length() == 0) {
                if (this.minerListExpanded3 != null) this.minerListExpanded3.setVisibility(View.GONE);
            } else {
                if (this.minerListExpanded3 != null) this.minerListExpanded3.setVisibility(View.VISIBLE);
                if (this.minerListExpanded3 != null) this.minerListExpanded3.setText(minerListColumn2TopText_2);
            }
        } else {
            // The small layout sets the currency title even when it is empty, and the title stays
            // visible.
            this.minerSupportCurrencyTitle.setText(minerCurrencyText);
            if (this.minerListColumn2Top != null) this.minerListColumn2Top.setText(minerListColumn2TopText);
        }
        // In the large layout, minerListColumn2Bottom is the expanded4 view, so this line fills
        // the fourth expanded column there.
        this.minerListColumn2Bottom.setText(minerListColumn2Texts);
        this.minerListColumn3.setText(minerListColumn3);
        // Registers a layout listener on shareLayout tied to this dialog; a new listener object is
        // created on every bindData call.
        shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 15));
        // Over 200 ms, reveals the list that onCreate or dismiss left at alpha 0.
        ViewUtils.fadeIn(recyclerView, 200L);
    }

    @Override
    public final void onClick(View view) {
        // Only the save button keeps the dialog open; any other view wired to this listener, such
        // as btnCancel, dismisses it.
        view.getClass();
        if (view.getId() == R.id.rbSaveNative) {
            MultiListShareDialog.OnButtonsListener listener = this.buttonsListener;
            if (listener != null) {
                listener.onSaveClick();
            }
        } else dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_miner_list);
        this.setFullScreenWindow();
        Context context = hostContext;
        // The asset font becomes the title typeface for every language except zh-TW.
        Typeface mainTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/PangMenZhengDao.ttf");

        profitsLabel = ResourceUtils.getString(context, R.string.Share_Profits);

        breakevenLabel = ResourceUtils.getString(context, R.string.Share_Breakeven_Price);

        algorithmLabel = ResourceUtils.getString(context, R.string.Share_Algorithm);

        electricityLabel = ResourceUtils.getString(context, R.string.Share_Electricity);

        sortLabel = ResourceUtils.getString(context, R.string.Share_Sort);

        View shareLayoutView = findViewById(R.id.shareLayout);
        // Calling getClass() on each lookup throws NullPointerException at once when a required
        // view is missing, instead of failing later on first use.
        shareLayoutView.getClass();
        shareLayout = (LinearLayout) shareLayoutView;
        View recyclerViewView = findViewById(R.id.recyclerView);
        recyclerViewView.getClass();
        this.recyclerView = (RecyclerView) recyclerViewView;
        // Starts invisible; the fadeIn at the end of bindData makes it visible.
        recyclerView.setAlpha(0.0f);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Placeholder row so the adapter is not empty before the first bind; bindData clears it.
        MinerListItem dummyItem = new MinerListItem(4);
        items.add(dummyItem);

        // The adapter receives the items list itself, which bindData later clears and refills.
        CurrencyPopupHolder adapter = new CurrencyPopupHolder(context, items, true);
        this.multiAdapter = adapter;
        wrapper = new HeaderWrapperAdapter(adapter);

        // Inflated with no parent, so the layout_ attributes on its root are not applied against a
        // container.
        View headerRoot = LayoutInflater.from(context).inflate(R.layout.miner_list_share_header, null);
        headerRoot.getClass();
        this.headerView = headerRoot;

        View headerTopView = headerRoot.findViewById(R.id.headerTopLayout);
        headerTopView.getClass();
        this.headerTopLayout = (RelativeLayout) headerTopView;

        View imageLogoView = headerView.findViewById(R.id.imageLogo);
        imageLogoView.getClass();
        this.imageLogo = (ImageView) imageLogoView;

        View helpViewView = headerView.findViewById(R.id.helpView);
        helpViewView.getClass();
        this.helpView = helpViewView;

        View vipFlagView = headerView.findViewById(R.id.vipFlagImage);
        vipFlagView.getClass();
        this.vipFlagImage = (ImageView) vipFlagView;

        // zh-CN and zh-TW each get their own vip flag image; any other tag gets the English one.
        String currentLanguage = SettingsPrefs.getLanguageTag();
        String zhCN = "zh-CN";
        if (currentLanguage.equals(zhCN)) {
            vipFlagImage.setImageResource(R.drawable.miner_list_share_vip_flag_cn);
        } else {
            if (currentLanguage.equals("zh-TW")) {
                vipFlagImage.setImageResource(R.drawable.miner_list_share_vip_flag_tw);
            } else {
                vipFlagImage.setImageResource(R.drawable.miner_list_share_vip_flag_en);
            }
        }

        View timeTextView = headerView.findViewById(R.id.timeText);
        timeTextView.getClass();
        this.timeText = (TTFTextView) timeTextView;

        View algorithmTextView = headerView.findViewById(R.id.algorithmText);
        algorithmTextView.getClass();
        this.algorithmText = (TTFTextView) algorithmTextView;

        View titleTextView = headerView.findViewById(R.id.titleText);
        titleTextView.getClass();
        this.titleText = (TitleTextView) titleTextView;

        View electricityTextView = headerView.findViewById(R.id.electricityText);
        electricityTextView.getClass();
        this.electricityText = (TTFTextView) electricityTextView;

        View sortTypeTextView = headerView.findViewById(R.id.sortTypeText);
        sortTypeTextView.getClass();
        this.sortTypeText = (TitleTextView) sortTypeTextView;

        View minerModelTitleView = headerView.findViewById(R.id.minerModelTitle);
        minerModelTitleView.getClass();
        this.minerModelTitle = (TTFTextView) minerModelTitleView;

        View minerSupportCurrencyTitleView = headerView.findViewById(R.id.minerSupportCurrencyTitle);
        minerSupportCurrencyTitleView.getClass();
        this.minerSupportCurrencyTitle = (TTFTextView) minerSupportCurrencyTitleView;

        // The cast requires hostContext to be an Activity; any other context throws
        // ClassCastException here.
        boolean useLargeLayout = DensityUtils.isTablet((Activity) context);
        this.useLargeLayout = useLargeLayout;

        // Large variant: expanded1 to 3 may be absent and stay null, while expanded4 is required
        // and serves as minerListColumn2Bottom. Small variant: the title-left layout and
        // column-2-top may be absent, while column-2-bottom is required.
        if (useLargeLayout) {
            this.minerListExpanded1 = (TTFTextView) headerView.findViewById(R.id.minerListExpanded1);

            this.minerListExpanded2 = (TTFTextView) headerView.findViewById(R.id.minerListExpanded2);

            this.minerListExpanded3 = (TTFTextView) headerView.findViewById(R.id.minerListExpanded3);

            View expanded4View = headerView.findViewById(R.id.minerListExpanded4);
            expanded4View.getClass();
            this.minerListColumn2Bottom = (TTFTextView) expanded4View;
        } else {
            this.minerListTitleLeftLayout = (RelativeLayout) headerView.findViewById(R.id.minerListTitleLeftLayout);

            this.minerListColumn2Top = (TTFTextView) headerView.findViewById(R.id.minerListColumn2Top);

            View column2BottomView = headerView.findViewById(R.id.minerListColumn2Bottom);
            column2BottomView.getClass();
            this.minerListColumn2Bottom = (TTFTextView) column2BottomView;
        }

        View column3View = headerView.findViewById(R.id.minerListColumn3);
        column3View.getClass();
        this.minerListColumn3 = (TTFTextView) column3View;

        // Only zh-TW switches to the application's pingFangTypeface; zh-CN, en and every other tag
        // keep the asset font.
        Typeface activeTypeface = mainTypeface;
        if (!currentLanguage.equals(zhCN)) {
            if (!currentLanguage.equals("en")) {
                if (currentLanguage.equals("zh-TW")) {
                    activeTypeface = LocalApplication.pingFangTypeface;
                }
            }
        }
        this.titleText.setTypeface(activeTypeface);

        this.titleText.getClass();
        this.titleText.setOnTextRefitListener(new CallbackAdapter(this, 25));

        HeaderWrapperAdapter wrapperAdapter = this.wrapper;
        if (wrapperAdapter == null) {
            StringUtils2.reportUninitialized("wrapper");
            throw null;
        }
        View header = this.headerView;
        if (header == null) {
            StringUtils2.reportUninitialized("headerView");
            throw null;
        }
        // The key is 100000 plus the current header count, so the first header is stored under
        // 100000 and a second one would go under 100001.
        int uniqueSuffix = wrapperAdapter.headerViews.size();
        wrapperAdapter.headerViews.put(uniqueSuffix + 100000, header);
        this.recyclerView.setAdapter(this.wrapper);
        // Both buttons route to onClick, which tells them apart by view id.
        this.findViewById(R.id.rbSaveNative).setOnClickListener(this);
        this.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * Draws the list (header and rows as shown) into a picture and saves it to the
     * gallery under a name with the current time. Returns the saved path, or null when the layout
     * has no size yet.
     */
    public final String saveShareImage() {
        if (recyclerView == null || recyclerView.getWidth() <= 0 || recyclerView.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 2000 list needs about 8.6 MB for the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(), recyclerView.getHeight(), Bitmap.Config.ARGB_8888);
        recyclerView.draw(new Canvas(bitmap));
        // The file name is "miner_list_" followed by the current time in epoch milliseconds, so
        // each save gets a distinct name unless two saves land in the same millisecond.
        return HashrateFormatter.saveBitmap(hostContext, bitmap, "miner_list_" + System.currentTimeMillis());
    }

    public final void setOnButtonsListener(MultiListShareDialog.OnButtonsListener listener) {
        buttonsListener = listener;
    }

    /**
     * Set in onCreate from the tablet check; it picks which header views exist and how bindData
     * lays them out.
     */
    public boolean useLargeLayout;
    public int textColorLight;
    public int textColorHard;
    /**
     * Theme mode applied by the last bindData that reapplied colors; it is compared against the
     * current mode before colors are applied again.
     */
    public int lastThemeId;
}
