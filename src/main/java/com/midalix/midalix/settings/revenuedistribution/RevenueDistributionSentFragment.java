/*
 * Shows the revenue distributions that one mining account sends out: each entry has a recipient, a
 * proportion and a description, and the screen also shows the share still left over. The host
 * passes JSON to onDistributionData. If the view is not built yet, the data is held and replayed
 * at the end of onViewCreated. Otherwise the method fills the tips and title, rebuilds
 * distributionItems, subtracts each proportion from 100 and refreshes the list. Tapping a row
 * opens a delete dialog, and the add button either posts an address check or opens the batch-add
 * screen. Both paths cast hostActivity to RevenueDistributionListActivity to read its currency
 * code.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ExtraRevenueAdapter;
import unnamed.ResourceUtils;
import unnamed.ChainedCalcUtils;
import unnamed.ApiClient;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.StringUtils;
import unnamed.AccountInfo2;
import unnamed.DelegatingListener;
import unnamed.RevenueDistributionScrollListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import unnamed.CallbackRouter;
import unnamed.CallbackDispatcher;
import unnamed.DividendData;
import unnamed.HashrateFormatter;
import unnamed.ScrollSyncListener2;
import unnamed.DensityUtils;

public class RevenueDistributionSentFragment extends BaseFragment implements View.OnClickListener, IRevenueDistributionFragment, RevenueDistributionSentAdapter.OnItemEventListener {

    /**
     * Account read from the "mining_user" argument in onCreate; it is forwarded to the batch-add
     * screen and its name is sent with the address check.
     */
    public AccountInfo2 miningUser;

    public RecyclerView sentRecyclerView;
    public RecyclerView extraRecyclerView;

    public TTFTextView remainingPercentageText;

    public CusHorizontalScrollView extraRecyclerScrollView;

    public View emptyLayout;

    public TTFTextView accountNameTitleText;
    public TTFTextView addAccountButton;

    public RevenueDistributionSentAdapter sentAdapter;
    public ExtraRevenueAdapter extraAdapter;

    /**
     * Holds the newest payload that arrived before the view existed. A later early call overwrites
     * it, so only the last one is replayed.
     */
    public JSONObject pendingData;
    public boolean dataPending = false;

    /**
     * Share not yet given away, computed as 100 minus the sum of every listed proportion. It is
     * reset to 100 on each delivery.
     */
    public double remainingPercentage = 100.0;

    /**
     * Row data built by onDistributionData and given to both adapters in onCreate; it is cleared
     * and refilled on every delivery.
     */
    public final ArrayList<DividendData> distributionItems = new ArrayList<>();

    public TwoBtnTipsDialog commonTextDialog;
    public ForceDialog confirmDialog;

    public TTFTextView percentageTitleText;

    public TTFTextView tipsValueText;

    public SkinLinearLayout extraTitleLayout;
    public CusHorizontalScrollView extraTitleScrollView;

    public SkinRelativeLayout titleLayout;

    public LinearLayout tipsLayout;

    /**
     * Opens the batch-add screen with the account, the host's currency code and the remaining
     * share. If no data has arrived yet, that share is still 100. The host must be a
     * RevenueDistributionListActivity or the cast fails.
     */
    public final void startBatchAddActivity() {
        Context context = hostActivity;
        String currencyCode = ((RevenueDistributionListActivity) context).currencyCode;
        Intent intent = new Intent(context, BatchAddReceiveRevenueAccountActivity.class);
        intent.putExtra("mining_user", miningUser);
        intent.putExtra("currency_code", currencyCode);
        intent.putExtra("remaining_percentage", remainingPercentage);
        context.startActivity(intent);
    }

    @Override
    public void onDistributionData(JSONObject data) {
        // Views are not ready yet; keep the data until onViewCreated
        if (emptyLayout == null) {
            // emptyLayout is bound in onViewCreated, so a null value here means that no view field
            // is usable yet.
            pendingData = data;
            dataPending = true;
            return;
        }

        JSONObject result = data.optJSONObject("result");

        JSONObject promptTextObj = result.optJSONObject("prompt_text");
        String tips = promptTextObj.optString("extra_coin_revenue_distribute_tip", "");
        String percentageStr = promptTextObj.optString("extra_coin_revenue_distribute_ratio_title", "");

        // An empty or missing tip hides the whole tips row instead of showing a blank value.
        if (TextUtils.isEmpty(tips)) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsValueText.setText(tips);
        }

        // Uses the server's column title when one is given and falls back to the local string
        // otherwise.
        if (TextUtils.isEmpty(percentageStr)) {
            percentageTitleText.setText(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Percentage));
        } else {
            percentageTitleText.setText(percentageStr);
        }

        JSONArray sentList = result.optJSONArray("distribute_data");

        // Clearing the list and resetting the share first keeps repeated deliveries from stacking
        // rows or subtracting the same proportions twice.
        distributionItems.clear();
        remainingPercentage = 100.0;

        // A missing or empty array shows the empty layout and leaves the list empty, so the
        // remaining share reads "100.00%".
        if (sentList == null || sentList.length() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < sentList.length(); i++) {
                JSONObject distributeItem = sentList.optJSONObject(i);
                // A missing proportion counts as 0, so that row shows zero and takes nothing from
                // the remaining share.
                double ratio = distributeItem.optDouble("proportion", 0);
                // The proportion gets two decimals below 100 and none at 100 or above: 12.5 passes
                // 2 and 100 passes 0. The last field is always an empty string.
                distributionItems.add(
                        new DividendData(
                                distributeItem.optString("id", ""),
                                distributeItem.optString("recipient", ""),
                                HashrateFormatter.formatNumber(ratio, ratio < 100 ? 2 : 0),
                                distributeItem.optString("description", ""),
                                ""
                        )
                );
                // Proportions are subtracted in list order: 30 and 25.5 leave 44.5. Nothing clamps
                // the result, so totals above 100 give a negative share.
                remainingPercentage -= ratio;
            }
        }

        JSONArray extraDistributeArray = result.optJSONArray("extra_coin");
        if (extraDistributeArray != null) extraDistributeArray.length();

        // Insets the percentage title on both sides by the account title's measured width plus 30
        // px: a width of 120 gives 150 px of padding. Before that title has been measured, its
        // width is 0 and the padding is just 30.
        percentageTitleText.setPadding(30 + accountNameTitleText.getMeasuredWidth(), 0, 30 + accountNameTitleText.getMeasuredWidth(), 0);

        // Extra coin columns are not shown: the list is always empty
        extraDistributeArray = new JSONArray();

        if (extraDistributeArray.length() == 0) {
            extraTitleScrollView.setVisibility(View.GONE);
            extraRecyclerScrollView.setVisibility(View.GONE);
            percentageTitleText.setAlpha(1f);
        } else {
            extraTitleScrollView.setVisibility(View.VISIBLE);
            extraRecyclerScrollView.setVisibility(View.VISIBLE);
            percentageTitleText.setAlpha(0);

            extraTitleLayout.removeAllViews();
            int titleLayoutWidth = titleLayout.getMeasuredWidth();

            String displayCode = ((RevenueDistributionListActivity) hostActivity).displayCode;
            float accountTitleTextWidth = accountNameTitleText.getPaint().measureText(ResourceUtils.getString(hostActivity, R.string.Mining_Account));
            float addressTitleTextWidth = accountNameTitleText.getPaint().measureText(ResourceUtils.getString(hostActivity, R.string.Command_Wallet_Address));

            ArrayList<String> extraDisplayCodeList = new ArrayList<>();
            extraDisplayCodeList.add(displayCode);

            for (int i = 0; i < extraDistributeArray.length(); i++) {
                extraDisplayCodeList.add(extraDistributeArray.optJSONObject(i).optString("display_code", ""));
            }

            float bothSideMargin = ResourceUtils.getDimension(hostActivity, R.dimen.both_side_margin);

            TTFTextView tempTextView = new TTFTextView(hostActivity);
            tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(hostActivity, R.dimen.text_size_large));
            tempTextView.applyFont();

            float ratioTextLength = tempTextView.getPaint().measureText("00.00%");

            float maxRatioLength = 0;

            for (int i = 0; i < extraDisplayCodeList.size(); i++) {
                String text = extraDisplayCodeList.get(i);
                float titleWidth = accountNameTitleText.getPaint().measureText(String.format(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio), text));
                maxRatioLength += Math.max(titleWidth, ratioTextLength);
            }

            float accountColumnWidth;
            int minWidth = DensityUtils.dpToPx(hostActivity, 20);

            if (extraDisplayCodeList.size() < 3) {
                accountColumnWidth = accountTitleTextWidth + Math.max((titleLayoutWidth - accountTitleTextWidth - maxRatioLength - addressTitleTextWidth - 2 * bothSideMargin) / 3f, minWidth);
            } else {
                accountColumnWidth = accountTitleTextWidth + minWidth;
            }

            TTFTextView accountInfoTextView = new TTFTextView(hostActivity);
            accountInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(hostActivity, R.dimen.text_size_large));
            accountInfoTextView.applyFont();

            float maxAccountTextLength = 0;

            for (DividendData itemData : distributionItems) {
                float textWidth = accountInfoTextView.getPaint().measureText(itemData.recipient);
                if (textWidth > maxAccountTextLength) {
                    maxAccountTextLength = textWidth;
                }
            }

            float accountMaxColumnWidth = Math.max(accountColumnWidth, maxAccountTextLength + DensityUtils.dpToPx(hostActivity, 8)) + bothSideMargin;

            float remainingWidth = titleLayoutWidth - accountMaxColumnWidth;
            float midColumnWidth = remainingWidth - maxRatioLength - addressTitleTextWidth - bothSideMargin;
            int midColumnIndividualWidth = (int) (midColumnWidth / (extraDisplayCodeList.size()));

            if (extraDisplayCodeList.size() < 3) {
                midColumnIndividualWidth = Math.max(midColumnIndividualWidth, DensityUtils.dpToPx(hostActivity, 6));
            } else {
                midColumnIndividualWidth = Math.max(midColumnIndividualWidth, minWidth);
            }

            ArrayList<Integer> widthList = new ArrayList<>();

            for (int i = 0; i < extraDisplayCodeList.size(); i++) {
                String text = extraDisplayCodeList.get(i);
                float columnWidth = Math.max(accountNameTitleText.getPaint().measureText(String.format(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio), text)), ratioTextLength);
                if (i == 0) {
                    widthList.add((int) columnWidth);
                } else {
                    widthList.add((int) (columnWidth + midColumnIndividualWidth));
                }
            }

            final float scrollWidth = remainingWidth - (bothSideMargin + addressTitleTextWidth + midColumnIndividualWidth);

            int itemWidthSum = 0;
            for (int i = 0; i < extraDisplayCodeList.size(); i++) {
                addItemViewToTitleLayout(extraDisplayCodeList.get(i), widthList.get(i));
                itemWidthSum += widthList.get(i);
            }

            RelativeLayout.LayoutParams extraListTitleScrollParam = (RelativeLayout.LayoutParams) extraTitleScrollView.getLayoutParams();
            extraListTitleScrollParam.leftMargin = (int) accountMaxColumnWidth;
            extraTitleScrollView.setLayoutParams(extraListTitleScrollParam);

            RelativeLayout.LayoutParams extraListContentScrollParam = (RelativeLayout.LayoutParams) extraRecyclerScrollView.getLayoutParams();
            extraListContentScrollParam.leftMargin = (int) accountMaxColumnWidth;
            extraRecyclerScrollView.setLayoutParams(extraListContentScrollParam);

            LinearLayout.LayoutParams extraTitleLayoutScrollParam = (LinearLayout.LayoutParams) extraTitleScrollView.getLayoutParams();
            extraTitleLayoutScrollParam.width = (int) scrollWidth;
            extraTitleScrollView.setLayoutParams(extraTitleLayoutScrollParam);

            LinearLayout.LayoutParams extraContentScrollParam = (LinearLayout.LayoutParams) extraRecyclerScrollView.getLayoutParams();
            extraContentScrollParam.width = (int) scrollWidth;
            extraRecyclerScrollView.setLayoutParams(extraContentScrollParam);

            LinearLayout.LayoutParams extraRecyclerParam = (LinearLayout.LayoutParams) extraRecyclerView.getLayoutParams();
            extraRecyclerParam.width = itemWidthSum;
            extraRecyclerView.setLayoutParams(extraRecyclerParam);

            extraTitleScrollView.setOnScrollChangeListener(new ScrollSyncListener2(this, 0));
            extraRecyclerScrollView.setOnScrollChangeListener(new ScrollSyncListener2(this, 1));

            extraAdapter.columnWidths = widthList;
            extraAdapter.refresh();
        }

        // Tells the row adapter how many extra-coin columns to expect, so that row layout matches
        // the header.
        sentAdapter.setDisplayMode(extraDistributeArray.length());

        // A full refresh follows because the backing list was cleared and rebuilt rather than
        // changed item by item.
        sentAdapter.notifyDataSetChanged();

        // Displays the remaining share with two decimals and a percent sign: 44.5 becomes
        // "44.50%".
        remainingPercentageText.setText(HashrateFormatter.formatNumber(remainingPercentage, 2) + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, miningUser stays null, and both the add flow and the batch-add screen
        // use it.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            miningUser = (AccountInfo2) arguments.getSerializable("mining_user");
            getArguments().getString("currency_code");
        }

        // The adapters and dialogs are made here, before any view exists, so onViewCreated can
        // attach them and onItemClicked can reuse the same dialog.
        sentAdapter = new RevenueDistributionSentAdapter(hostActivity, distributionItems, this);
        extraAdapter = new ExtraRevenueAdapter(hostActivity, distributionItems);

        commonTextDialog = new TwoBtnTipsDialog(hostActivity);
        commonTextDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 23));

        confirmDialog = new ForceDialog(hostActivity);
        confirmDialog.setOnBtnSureClickedListener(new CallbackDispatcher(this, 25));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself. All view lookups wait for onViewCreated.
        final View view = inflater.inflate(R.layout.fragment_revenue_distribution_sent, container, false);

        return view;
    }

    /**
     * Builds one header cell of the given pixel width, with white, right-aligned, middle-sized
     * text showing displayCode, and appends it to extraTitleLayout.
     */
    private void addItemViewToTitleLayout(String displayCode, int width) {
        TTFTextView extraView = new TTFTextView(hostActivity);
        extraView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(hostActivity, R.dimen.text_size_middle));
        extraView.setTextColor(ChainedCalcUtils.getColor(R.color.text_color_white));
        ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio);
        extraView.setText(String.format(displayCode));
        extraView.setGravity(Gravity.RIGHT);

        extraTitleLayout.addView(extraView);
    }

    @Override
    public void onClick(View v) {
        // The add button is the only view given this listener, in onViewCreated.
        if (v.getId() == R.id.revenueDistributionAddReceiveAccountButton) {
            String currencyCode = ((RevenueDistributionListActivity) hostActivity).currencyCode;

            // For "ltc" in any letter case, an address check is posted under the account name and
            // a loading dialog is shown. Every other currency opens the batch-add screen at once.
            if ("ltc".equalsIgnoreCase(currencyCode)) {
                showLoadingDialog();
                Map<String, String> params = new HashMap<>();
                params.put("user_name", miningUser.getName());

                ApiClient.post(hostActivity, "checkdogeaddress", params, new DelegatingListener(this, 23));
            } else {
                startBatchAddActivity();
            }

        }
    }

    /**
     * A row's action asks whether to remove that distribution; the row is kept on the dialog for
     * its confirm button.
     */
    @Override
    public void onItemClicked(int position) {
        // Rejects positions outside the current list, such as a tap that arrives after a refill
        // has shrunk it.
        if (position < 0 || position >= distributionItems.size()) {
            return;
        }
        DividendData item = distributionItems.get(position);
        // String.replace swaps every "*" in the content text for the recipient, not only the first
        // one.
        commonTextDialog.showTitleAndContent(
                ResourceUtils.getString(hostActivity, R.string.Delete_Revenue_Distribution_Dialog_Title),
                ResourceUtils.getString(hostActivity, R.string.Delete_Revenue_Distribution_Dialog_Content).replace("*", item.recipient));
        commonTextDialog.setTag(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sentRecyclerView = view.findViewById(R.id.revenueDistributionSentRecyclerview);
        extraRecyclerView = view.findViewById(R.id.revenueDistributionSentRecyclerviewExtra);
        remainingPercentageText = view.findViewById(R.id.revenueDistributionSentRemainingPercentageValue);
        percentageTitleText = view.findViewById(R.id.revenueDistributionListTitlePercentage);
        tipsValueText = view.findViewById(R.id.revenueDistributionSentTips2Value);
        extraTitleLayout = view.findViewById(R.id.revenueDistributionSentListTitleLayoutExtra);
        extraTitleScrollView = view.findViewById(R.id.revenueDistributionSentListTitleLayoutExtraScrollView);
        extraRecyclerScrollView = view.findViewById(R.id.revenueDistributionSentRecyclerviewExtraParent);
        tipsLayout = view.findViewById(R.id.revenueDistributionSentTips2);

        // Binding emptyLayout here marks the view as ready, so later calls to onDistributionData
        // render at once instead of being deferred.
        emptyLayout = view.findViewById(R.id.revenueDistributionSentEmptyLayout);
        accountNameTitleText = view.findViewById(R.id.revenueDistributionListTitleAccountName);
        addAccountButton = view.findViewById(R.id.revenueDistributionAddReceiveAccountButton);
        titleLayout = view.findViewById(R.id.revenueDistributionSentListTitleLayout);

        DensityUtils.adjustLayout((RelativeLayout) view.findViewById(R.id.revenueDistributionAddReceiveAccountButtonLayout));

        addAccountButton.setOnClickListener(this);

        // Adapters are attached before any pending data is replayed, so the refresh at the end of
        // onDistributionData reaches a bound list.
        StringUtils.setLinearLayoutManager(sentRecyclerView, RecyclerView.VERTICAL);
        sentRecyclerView.setAdapter(sentAdapter);

        ((TTFTextView) emptyLayout.findViewById(R.id.commonEmptyLayoutTextView)).setText(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Sent_Empty_Text));

        StringUtils.setLinearLayoutManager(extraRecyclerView, RecyclerView.VERTICAL);
        extraRecyclerView.setAdapter(extraAdapter);

        extraRecyclerView.addOnScrollListener(new RevenueDistributionScrollListener(this, 0));
        sentRecyclerView.addOnScrollListener(new RevenueDistributionScrollListener(this, 1));

        // Replaying runs only after every view field above is bound, because onDistributionData
        // uses them all. The flag is cleared before the call and the held payload is released
        // after it.
        if (dataPending) {
            dataPending = false;
            onDistributionData(pendingData);
            pendingData = null;
        }
    }

}
