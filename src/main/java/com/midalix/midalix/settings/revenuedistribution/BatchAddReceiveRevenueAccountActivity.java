/*
 * Form for adding up to 50 revenue recipient rows at once for one mining user and currency. items
 * is the shared row list: the row adapter edits it, and onClick adds blank rows to it or validates
 * and submits it. updateRemainingPercentage subtracts every filled-in proportion from the starting
 * remaining share and shows the result in the title and the progress bar. updateItemCountTips
 * shows how many rows can still be added. Submit first marks empty and duplicate rows and stops if
 * any are found; otherwise it sends every row as a JSON array to "addbatchrevenuedistribute" with
 * validate_only set to "1".
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BatchRevenueTransferAdapter;
import unnamed.BatchRevenueTransferItem;
import unnamed.CallbackHolder;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.ApiClient;
import unnamed.EditorActionHandler;
import unnamed.HashrateFormatter;
import unnamed.ListenerTextWatcher;
import unnamed.BatchRevenueCallback;
import unnamed.PasskeyVerifier;
import unnamed.ReceiveRevenueWidthRunnable;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.AccountInfo2;

public class BatchAddReceiveRevenueAccountActivity extends BaseActivity implements View.OnClickListener {
    public BatchRevenueTransferAdapter adapter;
    public View mainLayout;
    public View statusBarView;
    public SkinImageView finishButton;
    public TTFTextView remainingPercentageText;
    public RecyclerView recyclerView;
    public LinearLayout addItemInputLayout;
    public TTFEditText addItemInput;
    public SkinCommonView remainingProgress;
    public TTFTextView addItemButton;
    public TTFTextView addItemTips;
    public TTFTextView submitButton;


    public String currencyCode;
    public AccountInfo2 miningUser;
    /**
     * Starting remaining share from the intent; rows are subtracted from a copy, so this value
     * never changes.
     */
    public double remainingPercentage = 0;
    public final static int DEFAULT_INDEX = 0;

    /**
     * Row list shared with BatchRevenueTransferAdapter; rows are edited in place and onClick
     * appends new ones.
     */
    public ArrayList<BatchRevenueTransferItem> items;

    /**
     * Only LinearLayout and RelativeLayout params are handled; views with any other params type
     * are left unchanged.
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    // 更新itemTips
    public final void updateItemCountTips() {
        // Rows are capped at 50. With 48 rows the tip shows 2 and the count input is reset to "1".
        int remainingCount = 50 - items.size();// 还可以输入的数量
        addItemTips.setText(String.format(ResourceUtils.getString(currentActivity, R.string.Revenue_Transfer_Add_Items),
                remainingCount));
        if (remainingCount > 0) {
            addItemInput.setText("1");
        } else {
            // At the cap the input is reset to "0", so pressing add contributes no rows.
            addItemInput.setText("0");
        }
    }

    // 更新剩余分成比例
    public final void updateRemainingPercentage() {
        // Example: 60 remaining with rows "20", "15.5" and "" gives 60 - 20 - 15.5 = 24.5. Every
        // non-empty proportion must parse as a double, or parseDouble throws.
        double modifiedRemaining = remainingPercentage;
        for (int i = 0; i < items.size(); ++i) {
            BatchRevenueTransferItem item = items.get(i);
            if (!TextUtils.isEmpty(item.proportion)) {
                modifiedRemaining -= Double.parseDouble(item.proportion);
            }
        }

        String title = ResourceUtils.getString(currentActivity, R.string.Batch_Add_Revenue_Transfer_Title);
        String remaining_tips = ResourceUtils.getString(currentActivity, R.string.Revenue_Distribution_Remaining_Percentage_Tips);
        String remaining_value = HashrateFormatter.format(modifiedRemaining, 2) + "%";
        // 组合字符串
        String fullText = title + " " + remaining_tips + " " + remaining_value;
        // The color span starts at the end of the title, so it covers the space, the tip text and
        // the value.
        int startIndex = title.length();
        int endIndex = fullText.length();

        int themeColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(themeColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        for (int i = startIndex; i < endIndex; i++) {
            // 数字、小数点或百分号设置为粗体
            if (Character.isDigit(fullText.charAt(i)) || (46 == fullText.charAt(i)) || (37 == fullText.charAt(i))) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        remainingPercentageText.setText(spannableString);
        // Posted through the progress view so the width update runs later on the UI thread, with
        // the computed remaining share.
        remainingProgress.post(new ReceiveRevenueWidthRunnable(this, modifiedRemaining));
    }

    public PasskeyVerifier presenter;

    /*-------------------------------------------------------Activity生命周期---------------------------------------------------------------*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_add_receive_revenue_account);
        presenter = new PasskeyVerifier(this);

        // statusBar, navigationBar adaption
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setFullScreen(this, true);

        statusBarView = findViewById(R.id.batchAddReceiveRevenueAccountStatusBarFit);
        finishButton = findViewById(R.id.batchAddReceiveRevenueAccountFinishButton);
        remainingPercentageText = findViewById(R.id.batchAddReceiveRevenueAccountRemainingPercentage);
        recyclerView = findViewById(R.id.batchAddReceiveRevenueAccountRecyclerView);
        addItemInputLayout = findViewById(R.id.batchAddReceiveRevenueAccountAddItemInputLayout);
        addItemInput = findViewById(R.id.batchAddReceiveRevenueAccountAddItemInput);
        submitButton = findViewById(R.id.batchAddReceiveRevenueAccountSubmitButton);
        mainLayout = findViewById(R.id.batchAddReceiveRevenueAccountMainLayout);
        remainingProgress = findViewById(R.id.batchAddReceiveRevenueAccountRemainingPercentageProgress);
        addItemButton = findViewById(R.id.batchAddReceiveRevenueAccountAddItemButton);
        addItemTips = findViewById(R.id.batchAddReceiveRevenueAccountAddItemTips);

        DensityUtils.setStatusBarPadding(statusBarView);

        // 获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, currencyCode and miningUser stay null and remainingPercentage stays 0.
        if (bundle != null) {
            currencyCode = bundle.getString("currency_code", "");
            miningUser = (AccountInfo2) bundle.getSerializable("mining_user");
            remainingPercentage = bundle.getDouble("remaining_percentage", 0);
        }

        finishButton.setOnClickListener(this);
        addItemInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addItemInput.setOnEditorActionListener(new EditorActionHandler(BatchAddReceiveRevenueAccountActivity.this, 3));

        ListenerTextWatcher watcher = new ListenerTextWatcher(this, 4);
        addItemInput.addTextChangedListener(watcher);
        submitButton.setOnClickListener(this);
        addItemButton.setOnClickListener(this);

        // 设置默认值
        items = StringUtils2.createItemList(recyclerView, 1);
        // A blank row is appended to whatever createItemList returned.
        items.add(new BatchRevenueTransferItem());

        // 设置recyclerView
        adapter = new BatchRevenueTransferAdapter(currentActivity, remainingPercentage, items);
        // 加载监听事件
        adapter.setOnBatchRevenueTransferItemListener(new CallbackHolder(this, 12));
        // Inflated with a null parent, so the layout params are set explicitly below to make the
        // footer span the full width.
        View actionView = LayoutInflater.from(currentActivity).inflate(R.layout.bottom_tips_layout, null);
        TTFTextView tipsView = actionView.findViewById(R.id.recyclerViewFooterTips);
        tipsView.setText(ResourceUtils.getString(currentActivity, R.string.Batch_Revenue_Transfer_Item_Remove_Tips));
        tipsView.setPadding(tipsView.getPaddingLeft(), tipsView.getPaddingTop(), tipsView.getPaddingRight(), DensityUtils.dpToPx(currentActivity, 30));
        // The rows are followed by the footer tip, as a second adapter after the rows.
        actionView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(new ConcatAdapter(adapter, new FooterAdapter(actionView)));

        updateRemainingPercentage();
        updateItemCountTips();

        // 监听窗口insets变化
        View decorView = getWindow().getDecorView();
        // Keyboard insets are followed only on API 30 and later; on earlier versions the margin is
        // never changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The form's bottom follows the keyboard, so the focused row stays visible above it.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                setBottomMargin(mainLayout, insets.getInsets(WindowInsets.Type.ime()).bottom);
                return v.onApplyWindowInsets(insets);
            });
        }
    }


    /*--------------------------------------------------------------Event---------------------------------------------------------------*/

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.batchAddReceiveRevenueAccountFinishButton) {
            finish();
        } else if (id == R.id.batchAddReceiveRevenueAccountAddItemButton) {
            String count = StringUtils2.getText(addItemInput);
            // Accepts an optional sign and a decimal number, e.g. "3.7" or "-2". Inputs such as
            // "5." or "" fail, and the click does nothing.
            if (count.matches("[-+]?\\d*\\.?\\d+")) {
                // The cast truncates, so "3.7" becomes 3. Values beyond the int range saturate at
                // Integer.MAX_VALUE and are then clamped below.
                int intRes = (int) Double.parseDouble(count);
                int remainCount = 50 - items.size();// 50 - 原来的大小
                // 如果想要输入的数字大于剩余的，那么取剩余的数量
                if (intRes > remainCount) {
                    // Example: 48 rows and input "5" gives remainCount 2, so only 2 rows are
                    // added.
                    intRes = remainCount;
                }
                // Zero or negative requests, including "-2", add nothing and leave the tips
                // unchanged.
                if (intRes > 0) {
                    for (int i = 0; i < intRes; ++i) {
                        items.add(new BatchRevenueTransferItem());
                    }
                    adapter.notifyDataSetChanged();
                    // 更新itemTips
                    updateItemCountTips();
                }
            }
        } else if (id == R.id.batchAddReceiveRevenueAccountSubmitButton) {
            boolean hasError = false;

            for (int i = 0; i < items.size(); ++i) {
                BatchRevenueTransferItem item = items.get(i);
                // Every row's error is reset first, so earlier errors disappear once a row is
                // fixed.
                item.errorMessage = "";
                if (TextUtils.isEmpty(item.userName)) {
                    if (TextUtils.isEmpty(item.proportion)) {
                        item.errorMessage = ResourceUtils.getString(currentActivity, R.string.Batch_Revenue_Transfer_Error_Empty_Mining_User_And_Value);
                    } else {
                        item.errorMessage = ResourceUtils.getString(currentActivity, R.string.Batch_Revenue_Transfer_Error_Empty_Mining_User);
                    }
                    hasError = true;
                } else if (TextUtils.isEmpty(item.proportion)) {
                    item.errorMessage = ResourceUtils.getString(currentActivity, R.string.Batch_Revenue_Transfer_Error_Empty_Value);
                    hasError = true;
                }
            }

            // Rows are grouped by account name; a name on more than one row marks each of those
            // rows and fails the submit.
            Map<String, List<BatchRevenueTransferItem>> byName = items.stream()
                    .filter(item -> !TextUtils.isEmpty(item.userName))
                    .collect(Collectors.groupingBy(item -> item.userName)); // 按key分组
            for (Map.Entry<String, List<BatchRevenueTransferItem>> entry : byName.entrySet()) {
                if (entry.getValue().size() > 1) {
                    for (BatchRevenueTransferItem item : entry.getValue()) {
                        // This overwrites any empty-value message for those rows. Matching is
                        // exact, so "Bob" and "bob" do not count as duplicates.
                        item.errorMessage = ResourceUtils.getString(currentActivity, R.string.Settings_Duplicate_Mining_User);
                    }
                    hasError = true;
                }
            }

            // On any error, the rows are redrawn to show their messages and nothing is sent.
            if (hasError) {
                adapter.notifyDataSetChanged();
                return;
            }

            showLoadingDialog();
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < items.size(); ++i) {
                BatchRevenueTransferItem item = items.get(i);

                JSONObject itemObj = new JSONObject();
                try {
                    itemObj.put("user_name", item.userName);
                    itemObj.put("proportion", item.proportion);
                    // Empty descriptions are sent as "" instead of being left out. Empty names and
                    // proportions cannot reach this point.
                    itemObj.put("description", (TextUtils.isEmpty(item.description)) ? "" : item.description); // 空值的话传递空值
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(itemObj);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("batch_distribution", jsonArray.toString());
            params.put("currency_code", currencyCode);
            params.put("user_name", miningUser.getName());
            params.put("validate_only", "1");

            // The params map is passed to BatchRevenueCallback, so the same values are available
            // when the response arrives.
            ApiClient.request(this, "addbatchrevenuedistribute", params, new BatchRevenueCallback(this, params));
        }
    }

    /**
     * Shows one fixed view after the rows.
     */
    static final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A single view supplied by the caller; it is shown as the only item.
         */
        private final View footer;

        FooterAdapter(View footer) {
            this.footer = footer;
        }

        @Override
        public int getItemCount() {
            // Always exactly one item, so the footer stays at the end of the ConcatAdapter.
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Wraps the same footer view every time instead of inflating a new one.
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
