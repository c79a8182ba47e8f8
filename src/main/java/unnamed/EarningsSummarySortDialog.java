/*
 * Builds the earnings summary sort dialog from its layout and wires two kinds of click handling:
 * the background view gets a SortDialogClickListener of kind 0, and each of the six sort options
 * gets its own listener of kind 1. Each option carries a distinct Integer tag and sits in
 * sortOptionViews in tag order. The listener passed to the setter is only stored in sortListener;
 * nothing in this class calls it.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

import java.util.ArrayList;

public final class EarningsSummarySortDialog extends BaseDialog {
    public EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener sortListener;

    public final View subaccountDividerTop;
    public final TTFTextView subaccountAscView;
    public final TTFTextView subaccountDescView;
    public final ArrayList sortOptionViews = new ArrayList();

    public EarningsSummarySortDialog(EarningsSummaryMainActivity activity) {
        super(activity);
        TTFTextView subaccountAsc;
        TTFTextView subaccountDesc;
        int i;
        // The layout must be set before any findViewById call, because the lookups search the
        // inflated content and would return null without it.
        setContentView(R.layout.earnings_summary_list_sort_dialog_layout);
        findViewById(R.id.earningsSummaryListSortDialogHelpBgView).setOnClickListener(new SortDialogClickListener(this, 0));

        View coinDesc;
        TTFTextView settlementTimeAsc;
        TTFTextView settlementTimeDesc;
        View coinAsc;
        settlementTimeAsc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogSettlementTimeAsc);
        settlementTimeDesc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogSettlementTimeDesc);
        subaccountAsc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogSubaccountAsc);
        subaccountDesc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogSubaccountDesc);
        coinAsc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogCoinAsc);
        coinDesc = (TTFTextView) findViewById(R.id.earningsSummarySortDialogCoinDesc);
        // Tags run 1 to 6 in pairs for settlement time, subaccount and coin, with the odd tag on
        // ascending and the even one on descending, so one listener kind can tell all options
        // apart.
        settlementTimeAsc.setTag(Integer.valueOf(1));
        settlementTimeDesc.setTag(Integer.valueOf(2));
        subaccountAsc.setTag(Integer.valueOf(3));
        subaccountDesc.setTag(Integer.valueOf(4));
        coinAsc.setTag(Integer.valueOf(5));
        coinDesc.setTag(Integer.valueOf(6));
        // Only the subaccount pair and its top divider are kept in their own fields; the other
        // options are reachable only through sortOptionViews.
        subaccountDividerTop = findViewById(R.id.earningsSummarySortDialogSubaccountDividerTop);
        subaccountAscView = subaccountAsc;
        subaccountDescView = subaccountDesc;
        sortOptionViews.add(settlementTimeAsc);
        sortOptionViews.add(settlementTimeDesc);
        sortOptionViews.add(subaccountAscView);
        sortOptionViews.add(subaccountDescView);
        sortOptionViews.add(coinAsc);
        sortOptionViews.add(coinDesc);
        // The list order matches the tags, so index i holds the view tagged i + 1, for example
        // index 2 is subaccount ascending with tag 3.
        for (i = 0; i < sortOptionViews.size(); i++)
        {
            TTFTextView sortView = (TTFTextView)sortOptionViews.get(i);
            sortView.setOnClickListener(new SortDialogClickListener(this, 1));
        }
    }

    /**
     * Replaces any earlier listener, and null clears it.
     */
    public void setOnEarningsSummaryListSortDialogListener(EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener listener)
    {
        sortListener = listener;
    }
}
