/*
 * Lists the accounts that distribute revenue to the current mining account, one row per
 * recipient_data entry, with an optional block of per-coin ratio columns beside the main list.
 * Data arrives through onDistributionData. If it comes before onViewCreated has found the views,
 * the payload is parked in pendingData and replayed at the end of onViewCreated. Both
 * RecyclerViews read the shared dataList: the main one through ReceivedRecipientAdapter and the
 * extra-column one through ExtraRevenueAdapter. The column layout measures text widths to decide
 * where the ratio columns start and how wide each one is.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.DividendData;
import unnamed.ExtraRevenueAdapter;
import unnamed.HashrateFormatter;
import unnamed.ReceivedRecipientAdapter;
import unnamed.ResourceUtils;
import unnamed.RevenueScrollListener;
import unnamed.ScrollSyncListener;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.AccountInfo2;

public class RevenueDistributionReceivedFragment extends BaseFragment implements IRevenueDistributionFragment {

    public TTFTextView tipsText;
    public SkinRelativeLayout titleLayout;
    public TTFTextView miningAccountTitle;
    public TTFTextView distributionTitle;
    public CusHorizontalScrollView titleExtraScrollView;
    public SkinLinearLayout titleExtraLayout;
    public View emptyLayout;
    public RecyclerView recyclerView;
    public CusHorizontalScrollView recyclerExtraParent;
    public RecyclerView recyclerViewExtra;
    /**
     * Shared by both adapters, so clearing or refilling it changes what both lists show once they
     * are notified.
     */
    public final ArrayList<DividendData> dataList = new ArrayList<>();
    public ReceivedRecipientAdapter receivedAdapter;
    public ExtraRevenueAdapter extraAdapter;
    /**
     * Holds a payload that arrived before the views existed; hasPendingData tells onViewCreated to
     * replay it.
     */
    public JSONObject pendingData;
    public boolean hasPendingData = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            AccountInfo2 miningUser = (AccountInfo2) args.getSerializable("mining_user");
            String currencyCode = args.getString("currency_code");
        }
        // Adapters are built in onCreate, before any view exists, so onDistributionData can fill
        // dataList at any point after that; their context is the host activity.
        receivedAdapter = new ReceivedRecipientAdapter();
        receivedAdapter.itemCount = 0;
        receivedAdapter.context = requireActivity();
        receivedAdapter.items = dataList;

        extraAdapter = new ExtraRevenueAdapter(requireActivity(), dataList);
        // Column widths start empty and are replaced by the measured widths whenever extra columns
        // are laid out.
        extraAdapter.columnWidths = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_revenue_distribution_received, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipsText = view.findViewById(R.id.revenueDistributionReceivedTips);
        titleLayout = view.findViewById(R.id.revenueDistributionReceivedListTitleLayout);
        miningAccountTitle = view.findViewById(R.id.revenueDistributionReceivedListTitleMiningAccount);
        distributionTitle = view.findViewById(R.id.revenueDistributionReceivedListTitleDistribution);
        titleExtraScrollView = view.findViewById(R.id.revenueDistributionReceivedListTitleLayoutExtraScrollView);
        titleExtraLayout = view.findViewById(R.id.revenueDistributionReceivedListTitleLayoutExtra);
        emptyLayout = view.findViewById(R.id.revenueDistributionReceivedEmptyLayout);
        recyclerView = view.findViewById(R.id.revenueDistributionReceivedRecyclerview);
        recyclerExtraParent = view.findViewById(R.id.revenueDistributionReceivedRecyclerviewExtraParent);
        recyclerViewExtra = view.findViewById(R.id.revenueDistributionReceivedRecyclerviewExtra);

        StringUtils.setLinearLayoutManager(recyclerView, 1);
        recyclerView.setAdapter(receivedAdapter);

        TextView emptyTextView = emptyLayout.findViewById(R.id.commonEmptyLayoutTextView);
        emptyTextView.setText(ResourceUtils.getString(requireActivity(), R.string.Revenue_Distribution_Received_Empty_Text));

        String tipsString = ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Received_Tips);
        // The tips string marks the end of its highlighted part with '#': the text before the
        // marker is coloured and the marker is removed. For "Note# text", index is 4, and the
        // first 4 characters of "Note text" are highlighted.
        int index = tipsString.indexOf("#");
        tipsText.setText(StringUtils2.highlightRange(tipsString.replace("#", ""), 0, index, R.color.pool_text_color_select));

        StringUtils.setLinearLayoutManager(recyclerViewExtra, 1);
        recyclerViewExtra.setAdapter(extraAdapter);

        // Each list gets its own scroll listener bound to this fragment: the extra list is
        // registered with 0 and the main list with 1.
        recyclerViewExtra.addOnScrollListener(new RevenueScrollListener(this, 0));
        recyclerView.addOnScrollListener(new RevenueScrollListener(this, 1));

        // The flag is cleared before replaying; emptyLayout is set by now, so onDistributionData
        // takes its normal path instead of parking the payload again.
        if (hasPendingData) {
            hasPendingData = false;
            onDistributionData(pendingData);
            pendingData = null;
        }
    }


    @Override
    public final void onDistributionData(JSONObject data) {
        // A null emptyLayout means onViewCreated has not run yet. Only the latest payload is kept; an earlier
        // pending one is overwritten.
        if (emptyLayout == null) {
            pendingData = data;
            hasPendingData = true;
            return;
        }
        // Expects a result object holding a recipient_data array and, optionally, an extra_coin
        // array.
        JSONObject result = data.optJSONObject("result");
        JSONArray receivedList = result.optJSONArray("recipient_data");
        // The list is cleared on every payload, so an empty or missing recipient_data shows the
        // empty layout with no stale rows.
        dataList.clear();
        if (receivedList != null && receivedList.length() != 0) {
            emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < receivedList.length(); i++) {
                JSONObject dataObj = receivedList.optJSONObject(i);
                String id = dataObj.optString("id", "");
                String definition = "";
                // Proportions are percentages formatted with 2 decimals below 100 and 0 decimals
                // from 100 up, so 12.5 gets two decimals and 100 is shown whole.
                double proportion = dataObj.optDouble("proportion", 0);
                String proportionString = HashrateFormatter.formatPercent(proportion, (proportion < 100) ? 2 : 0);
                String rewards = "";
                String distributor = dataObj.optString("distributor", "");
                // Only id, the formatted proportion and distributor come from the payload;
                // definition and rewards are empty strings for received rows.
                DividendData dividendData = new DividendData(id, definition, proportionString, rewards, distributor);
                dataList.add(dividendData);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        JSONArray extraRatioList = result.optJSONArray("extra_coin");
        // With a non-empty extra_coin, the title names the selected coin plus bonus coins, with
        // '*' replaced by the activity's displayCode; the cast requires the host to be
        // RevenueDistributionListActivity.
        if (extraRatioList != null && extraRatioList.length() > 0) {
            String displayCode = ((RevenueDistributionListActivity) requireActivity()).displayCode;
            distributionTitle.setText(ResourceUtils.getString(requireActivity(), R.string.X_And_Bonus_Coins_Distribution).replace("*", displayCode));
        } else {
            distributionTitle.setText(ResourceUtils.getString(requireActivity(), R.string.Revenue_Distribution_Percentage));
        }

        // The column layout below depends on this array's length; with no entries, the extra
        // columns are hidden and the main title stays fully visible.
        JSONArray extraLatioList = new JSONArray();

        if (extraLatioList.length() == 0) {
            titleExtraScrollView.setVisibility(View.GONE);
            recyclerExtraParent.setVisibility(View.GONE);
            distributionTitle.setAlpha(1.0f);
        } else {
            titleExtraScrollView.setVisibility(View.VISIBLE);
            recyclerExtraParent.setVisibility(View.VISIBLE);
            // With extra columns, the main distribution title becomes transparent but keeps its
            // space, and the ratio headers take its place.
            distributionTitle.setAlpha(0f);
            titleExtraLayout.removeAllViews();
            String coinCode = ((RevenueDistributionListActivity) requireActivity()).displayCode;
            // Widths come from measured views and paints, so the title layout must already be
            // measured; a width of 0 pushes the computed gaps down to the 20 dp minimum.
            int titleWidth = titleLayout.getMeasuredWidth();
            Paint miningPaint = miningAccountTitle.getPaint();
            float miningWidth = miningPaint.measureText(ResourceUtils.getString(hostActivity, R.string.Mining_Account));
            float baseRight = ResourceUtils.getDimension(hostActivity, R.dimen.both_side_margin);
            // Column codes in order: the selected coin first, then each extra coin's display_code.
            ArrayList<String> list = new ArrayList<>();
            list.add(coinCode);
            for (int i = 0; i < extraLatioList.length(); i++) {
                JSONObject dataObj = extraLatioList.optJSONObject(i);
                String code = dataObj.optString("display_code", "");
                list.add(code);
            }
            float maxWidth = 0f;

            TTFTextView ttfTextView = new TTFTextView(requireActivity());
            ttfTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(requireContext(), R.dimen.text_size_large));
            ttfTextView.applyFont();
            Paint valuePaint = ttfTextView.getPaint();
            // Each value column is at least as wide as "00.00%" in the large text size, so the
            // ratio values fit even when a header is shorter.
            float maxValueWidth = valuePaint.measureText("00.00%");
            float maxRatioWidth = 0f;
            // maxRatioWidth sums the column widths, each being the wider of its header text and
            // the value sample.
            for (String s : list) {
                String format = String.format(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio), s);
                float width = Math.max(miningAccountTitle.getPaint().measureText(format), maxValueWidth);
                maxRatioWidth += width;
            }

            float gapWidth = DensityUtils.dpToPx(requireActivity(), 20);
            maxWidth += miningWidth;
            // With fewer than three columns, the name column takes half of the leftover width, but
            // at least the 20 dp gap; otherwise it takes just the gap. For a 1000 px title, a 200
            // px account header, 300 px of ratios and 40 px margins, (1000-200-300-80)/2 = 210, so
            // maxWidth becomes 410.
            maxWidth += list.size() < 3
                    ? Math.max((titleWidth - miningWidth - maxRatioWidth - baseRight * 2) / 2, gapWidth)
                    : gapWidth;

            ttfTextView = new TTFTextView(requireActivity());
            ttfTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(requireContext(), R.dimen.text_size_large));
            ttfTextView.applyFont();

            Paint nameTextPaint = ttfTextView.getPaint();
            float maxDistributorWidth = 0f;
            for (DividendData dividendData : dataList) {
                float width = nameTextPaint.measureText(dividendData.distributor);
                if (width > maxDistributorWidth) {
                    maxDistributorWidth = width;
                }
            }
            // The name column also needs room for the widest distributor name plus 8 dp, so long
            // names are not overlapped by the ratio columns.
            float minNameWidth = maxDistributorWidth + DensityUtils.dpToPx(requireActivity(), 8);
            maxWidth = Math.max(maxWidth, minNameWidth);

            // One side margin is added after the minimum check, so maxWidth becomes the left edge
            // of the ratio area.
            maxWidth += baseRight;
            // The remaining width is split evenly among the gaps in front of every column after
            // the first. In this branch the list has at least two entries, so the divisor is at
            // least one. Continuing the example: (1000-450-300-40)/1 = 210 px per gap, unless that
            // is below the 20 dp minimum.
            int blankWidth = (int) ((titleWidth - maxWidth - maxRatioWidth - baseRight) / (list.size() - 1));
            blankWidth = Math.max(blankWidth, (int) gapWidth);
            ArrayList<Integer> viewWidthList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String ratioCode = list.get(i);
                String format = String.format(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio), ratioCode);
                float textWidth = Math.max(miningAccountTitle.getPaint().measureText(format), maxValueWidth);
                // The first column has no leading gap; each later column carries its gap inside
                // its width, so its right-aligned text ends at the column's right edge.
                if (i == 0) {
                    viewWidthList.add((int) textWidth);
                } else {
                    viewWidthList.add((int) (textWidth + blankWidth));
                }
            }

            int viewWidth = 0;
            // itemWidth is the visible width of the horizontal scrollers, meaning what remains
            // right of maxWidth minus one margin. viewWidth is the total width of all columns,
            // which can exceed it and then scrolls.
            int itemWidth = (int) (titleWidth - maxWidth - (int) baseRight);
            for (int i = 0; i < list.size(); i++) {
                TTFTextView tv = new TTFTextView(requireActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidthList.get(i), LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                String viewText = list.get(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(requireContext(), R.dimen.text_size_middle));
                tv.setTextColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
                tv.setText(String.format(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Ratio), viewText));
                tv.setGravity(Gravity.RIGHT);
                titleExtraLayout.addView(tv);
                viewWidth += viewWidthList.get(i);
            }

            // 属性设置
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) titleExtraScrollView.getLayoutParams();
            // The header scroller and the list scroller get the same left margin and width, so the
            // headers line up over their values.
            rParams.leftMargin = (int) maxWidth;
            titleExtraScrollView.setLayoutParams(rParams);

            rParams = (RelativeLayout.LayoutParams) recyclerExtraParent.getLayoutParams();
            rParams.leftMargin = (int) maxWidth;
            recyclerExtraParent.setLayoutParams(rParams);

            ViewGroup.LayoutParams vparams = titleExtraScrollView.getLayoutParams();
            vparams.width = itemWidth;
            titleExtraScrollView.setLayoutParams(vparams);

            vparams = recyclerExtraParent.getLayoutParams();
            vparams.width = itemWidth;
            recyclerExtraParent.setLayoutParams(vparams);

            vparams = recyclerViewExtra.getLayoutParams();
            vparams.width = viewWidth;
            recyclerViewExtra.setLayoutParams(vparams);

            // Scroll-change listeners go on both horizontal scrollers, created with 0 for the
            // header and 1 for the list.
            titleExtraScrollView.setOnScrollChangeListener(new ScrollSyncListener(this, 0));
            recyclerExtraParent.setOnScrollChangeListener(new ScrollSyncListener(this, 1));
            // The extra adapter gets the same widths list the headers used, so each value cell
            // matches its header column.
            extraAdapter.columnWidths = viewWidthList;
            extraAdapter.notifyDataSetChanged();
        }

        // The main list is refreshed last, after the title text and the extra columns are settled.
        receivedAdapter.itemCount = extraLatioList.length();
        receivedAdapter.notifyDataSetChanged();
    }

}
