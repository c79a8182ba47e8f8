/*
 * Shows a searchable checklist in a dialog, either of currencies or of mining accounts. onCreate
 * builds the chosen layout, wires the four buttons to onClick, creates empty allItems and
 * filteredList lists, binds the adapter to filteredList and registers a ListenerTextWatcher on the
 * search box. The filter methods rebuild filteredList from allItems in place. onClick sets the
 * checked or selected flag on every entry of allItems and then refreshes the adapter. Both lists
 * are created inside onCreate, so they must be filled only after it has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

import java.util.ArrayList;

/**
 * One dialog class serves two lists. mode picks the layout, view ids and adapter, so allItems and
 * filteredList hold CurrencyItem when mode is 0 and AccountInfo2 otherwise.
 */
public final class EarningsSummarySelectDialog extends BaseDialog implements View.OnClickListener {

    // 0: currency selection, otherwise: mining user selection
    public final int mode;

    /**
     * Only 0 versus any other value matters. Each switch here treats every non-zero mode as the
     * mining-user list.
     */
    public EarningsSummarySelectDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Read in onCreate and handed to the adapter, so it must be assigned before onCreate runs.
     */
    public EarningsSummaryMainActivity activity;
    /**
     * The adapter keeps this exact instance, so the filters clear and refill it rather than
     * assigning a new list.
     */
    public ArrayList filteredList;
    /**
     * onCreate replaces this with a new empty list, so anything added earlier is discarded.
     */
    public ArrayList allItems;
    public TTFEditText searchInput;
    public ItemAdapter adapter;

    /**
     * Valid only in mode 0, since it casts the items to CurrencyItem and the adapter to
     * CurrencySelectAdapter.
     */
    public void filterCurrencies(String query) {
        this.filteredList.clear();
        int i = 0;
        // A null or empty query copies every item back, which undoes any earlier filter.
        if (TextUtils.isEmpty(query)) {
            this.filteredList.addAll(this.allItems);
        } else {
            while (i < this.allItems.size()) {
                CurrencyItem currencyItem = (CurrencyItem) this.allItems.get(i);
                // The currency text is searched as stored for the lowercased query. The display
                // code is compared with both sides lowercased, so the query "Btc" matches the
                // display code "BTC".
                if (currencyItem.getCurrency().contains(query.toLowerCase())
                        || currencyItem.getDisplay_code().toLowerCase().contains(query.toLowerCase())) {
                    this.filteredList.add(currencyItem);
                }
                i++;
            }
        }
        CurrencySelectAdapter currencySelectAdapter = (CurrencySelectAdapter) this.adapter;
        // The adapter receives the raw query, not the lowercased form used for matching.
        currencySelectAdapter.filterText = query;
        currencySelectAdapter.notifyDataSetChanged();
    }

    /**
     * Valid only for a non-zero mode, since it casts the items to AccountInfo2. Matching here is
     * case-sensitive.
     */
    public void filterMiningUsers(String query) {
        this.filteredList.clear();
        int i = 0;
        if (TextUtils.isEmpty(query)) {
            this.filteredList.addAll(this.allItems);
        } else {
            while (i < this.allItems.size()) {
                AccountInfo2 walletItem = (AccountInfo2) this.allItems.get(i);
                // A null or empty description is skipped, not searched. For example, "rig" matches
                // the name "rig-01" but not "Rig-01".
                if (walletItem.getName().contains(query) || (!TextUtils.isEmpty(walletItem.getDescription()) && walletItem.getDescription().contains(query))) {
                    this.filteredList.add(walletItem);
                }
                i++;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on mode first and then on the view id. An id that belongs to the other layout
        // falls through to a plain return.
        switch (this.mode) {
            case 0:
                int id = view.getId();
                // Tapping the background and tapping Done both only dismiss. The flags already set
                // on the items are left as they are.
                if (id == R.id.earningsSummaryCurrencySelectDialogHelpBgView || id == R.id.earningsSummaryCurrencySelectDone) {
                    dismiss();
                    return;
                } else if (id == R.id.earningsSummaryCurrencySelectAll) {
                    for (int i = 0; i < this.allItems.size(); i++) {
                        CurrencyItem currencyItem = (CurrencyItem) this.allItems.get(i);
                        currencyItem.setChecked(true);
                        ArrayList<CurrencyItem> extraCoinList = currencyItem.getExtraCoinList();
                        // Items with a null or empty extra coin list have only their own flag set.
                        if (extraCoinList != null && !extraCoinList.isEmpty()) {
                            for (int i2 = 0; i2 < extraCoinList.size(); i2++) {
                                extraCoinList.get(i2).setChecked(true);
                            }
                        }
                    }
                    ((CurrencySelectAdapter) this.adapter).notifyDataSetChanged();
                    return;
                } else if (id == R.id.earningsSummaryCurrencySelectClear) {
                    for (int i3 = 0; i3 < this.allItems.size(); i3++) {
                        CurrencyItem currencyItem2 = (CurrencyItem) this.allItems.get(i3);
                        currencyItem2.setChecked(false);
                        ArrayList<CurrencyItem> extraCoinList2 = currencyItem2.getExtraCoinList();
                        if (extraCoinList2 != null && !extraCoinList2.isEmpty()) {
                            for (int i4 = 0; i4 < extraCoinList2.size(); i4++) {
                                extraCoinList2.get(i4).setChecked(false);
                            }
                        }
                    }
                    ((CurrencySelectAdapter) this.adapter).notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            default:
                int id2 = view.getId();
                if (id2 == R.id.earningsSummaryMiningUserSelectDialogHelpBgView || id2 == R.id.earningsSummaryMiningUserSelectDone) {
                    dismiss();
                    return;
                } else if (id2 == R.id.earningsSummaryMiningUserSelectAll) {
                    for (int i5 = 0; i5 < this.allItems.size(); i5++) {
                        ((AccountInfo2) this.allItems.get(i5)).setSelected(true);
                    }
                    this.adapter.notifyDataSetChanged();
                    return;
                } else if (id2 == R.id.earningsSummaryMiningUserSelectClear) {
                    for (int i6 = 0; i6 < this.allItems.size(); i6++) {
                        ((AccountInfo2) this.allItems.get(i6)).setSelected(false);
                    }
                    this.adapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Each branch calls super.onCreate and setContentView before any findViewById, because the
        // views exist only once the layout is set.
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.earnings_summary_currency_select_dialog_layout);
                findViewById(R.id.earningsSummaryCurrencySelectDialogHelpBgView).setOnClickListener(this);
                findViewById(R.id.earningsSummaryCurrencySelectDone).setOnClickListener(this);
                findViewById(R.id.earningsSummaryCurrencySelectAll).setOnClickListener(this);
                findViewById(R.id.earningsSummaryCurrencySelectClear).setOnClickListener(this);
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.earningsSummaryCurrencySelectRecyclerView);
                EarningsSummaryMainActivity earningsSummaryMainActivity = this.activity;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                this.allItems = new ArrayList();
                this.filteredList = new ArrayList();
                // The adapter starts on an empty filteredList, so the list shows nothing until a
                // filter call copies items in.
                this.adapter = new CurrencySelectAdapter(earningsSummaryMainActivity, this.filteredList, 1);
                recyclerView.setAdapter(this.adapter);
                this.searchInput = (TTFEditText) findViewById(R.id.earningsSummaryCurrencySelectSearchInput);
                this.searchInput.addTextChangedListener(new ListenerTextWatcher(this, 12));
                return;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.earnings_summary_mining_user_select_dialog_layout);
                findViewById(R.id.earningsSummaryMiningUserSelectDialogHelpBgView).setOnClickListener(this);
                findViewById(R.id.earningsSummaryMiningUserSelectDone).setOnClickListener(this);
                findViewById(R.id.earningsSummaryMiningUserSelectAll).setOnClickListener(this);
                findViewById(R.id.earningsSummaryMiningUserSelectClear).setOnClickListener(this);
                RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.earningsSummaryMiningUserSelectRecyclerView);
                EarningsSummaryMainActivity earningsSummaryMainActivity2 = this.activity;
                recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
                this.allItems = new ArrayList();
                this.filteredList = new ArrayList();
                // This adapter takes its arguments in a different order from the currency adapter.
                this.adapter = new EarningsSummaryUserAdapter(0, earningsSummaryMainActivity2, this.filteredList);
                recyclerView2.setAdapter(this.adapter);
                this.searchInput = (TTFEditText) findViewById(R.id.earningsSummaryMiningUserSelectSearchInput);
                this.searchInput.addTextChangedListener(new ListenerTextWatcher(this, 13));
                return;
        }
    }
}
