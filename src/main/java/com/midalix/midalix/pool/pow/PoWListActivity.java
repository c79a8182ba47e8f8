/*
 * Shows a list of PoW pool entries that the server returns sorted by a chosen field and direction,
 * then narrows it locally by a search term. onCreate wires the views, binds the adapter to
 * filteredItems and asks for sort option 0. loadSortedPools turns a sort option into the
 * sortBy/sortType pair and sends the "powtoplist" request. applyFilter rebuilds filteredItems from
 * allItems and searchQuery, which the methods here only read. The sort popup and the search bar
 * share the search button: while the popup is open, a tap only closes it.
 */
package com.midalix.midalix.pool.pow;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AnimatedValueUpdater;
import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import unnamed.DensityUtils;
import unnamed.EditTextWatcher;
import unnamed.GlobalLayoutDispatcher;
import unnamed.PoWSortPopupWindow;
import unnamed.PowItem;
import unnamed.PowListAdapter;
import unnamed.ScrollStateHandler;
import unnamed.StringUtils;
import unnamed.ViewAnimatorListener;

public class PoWListActivity extends BaseActivity implements View.OnClickListener
{
    public TTFEditText searchInput;
    public TTFEditText secondSearchInput;
    public int pageCounter;
    public TTFTextView sortButtonView;
    /**
     * Defaults are the same pair that sort option 0 sets, so the fields agree with the first
     * request made in onCreate.
     */
    public String sortBy = "output24h";
    public String sortType = "desc";
    public String searchQuery;
    public boolean isAnimating = false;
    public ArrayList allItems;
    public ArrayList filteredItems;
    public RecyclerView recyclerView;
    public PoWListActivity thisActivity;
    public PoWSortPopupWindow sortDialog;
    public View emptyView;
    public PowListAdapter listAdapter;
    public ImageView backToTopButton;
    public static final int NO_FLAG = 0;

    /**
     * Options 0 to 3 map to output24h desc, output24h asc, marketcap desc and marketcap asc;
     * option 3, for example, sends sort_by=marketcap and sort_type=asc. Any other value hits
     * default and leaves the previous pair, so the request repeats the last sort.
     */
    public final void loadSortedPools(int sortTypeId) {
        showLoadingDialog();
        switch (sortTypeId) {
            default:
                break;
            case 0:
                this.sortBy = "output24h";
                this.sortType = "desc";
                break;
            case 1:
                this.sortBy = "output24h";
                this.sortType = "asc";
                break;
            case 2:
                this.sortBy = "marketcap";
                this.sortType = "desc";
                break;
            case 3:
                this.sortBy = "marketcap";
                this.sortType = "asc";
                break;
        }
        // The map is rebuilt on each call from the fields, so it always carries the pair chosen
        // just above.
        HashMap powMap = new HashMap<>();
        powMap.put("sort_by", this.sortBy);
        powMap.put("sort_type", this.sortType);

        ApiClient.request(this, "powtoplist", powMap, new CallbackDispatcher(this, 3));
    }

    /**
     * The button is restyled only when the popup was actually showing, undoing the selected look
     * set in onClick for the sort button.
     */
    public final void dismissSortDialog() {
        if (this.sortDialog != null && this.sortDialog.isShowing()) {
            this.sortDialog.dismiss();
            this.sortButtonView.setBackgroundResource(R.drawable.pool_filter_button_back_normal);
            this.sortButtonView.setTextColorById(R.color.pool_text_color_hard);
            this.sortButtonView.setCompoundDrawableIds(0, R.drawable.home_arrow_gray);
        }
    }

    public final void applyFilter() {
        this.filteredItems.clear();
        // TextUtils.isEmpty treats null and "" alike, so with no query every item is copied
        // unchanged.
        if (TextUtils.isEmpty(this.searchQuery)) {
            this.filteredItems.addAll(this.allItems);
        } else {
            for (int i = 0; i < this.allItems.size(); i++) {
                PowItem powItem = (PowItem) this.allItems.get(i);
                String coinName = powItem.displayCode;
                // Match only the part before any "-" suffix
                if (coinName.contains("-")) {
                    // For a code such as "-BTC" the part before the dash is "", which contains no
                    // non-empty query, so that item is never matched.
                    coinName = coinName.split("-")[0];
                }
                // Both sides are lower-cased with Locale.ENGLISH so matching does not change with
                // the device language. Example: code "BTC-PPS" with query "bt" keeps the item,
                // while query "pps" drops it because only "BTC" is compared.
                if (coinName.toLowerCase(Locale.ENGLISH).contains(this.searchQuery.toLowerCase(Locale.ENGLISH))) {
                    this.filteredItems.add(powItem);
                }
            }
        }
        // With no results the empty view shows and the back-to-top button is hidden; a non-empty
        // result leaves that button's visibility as it was.
        if (this.filteredItems.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.backToTopButton.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        // The adapter holds this same filteredItems list, so notifying it is enough to redraw;
        // scrolling to 0 puts the new result at the top.
        this.listAdapter.notifyDataSetChanged();
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iconFinish) {
            finish();
        } else if (v.getId() == R.id.searchButton) {
            // Every branch below needs sortDialog, which onCreate creates, so nothing happens
            // before that.
            if (this.sortDialog != null) {
                if (!this.sortDialog.isShowing()) {
                    // A top margin of 0 means the search bar is fully shown, so the slide goes
                    // from 0 to minus 54dp to hide it; otherwise it runs back from minus 54dp to
                    // 0.
                    boolean isTop = ((RelativeLayout.LayoutParams) this.searchInput.getLayoutParams()).topMargin == 0;
                    if (!this.isAnimating) {
                        // Slide the search bar out of view or back in
                        int searchHeight = DensityUtils.dp2px(this, 54.0f);
                        ValueAnimator slideAnimator = isTop ? ValueAnimator.ofInt(0, -searchHeight) : ValueAnimator.ofInt(-searchHeight, 0);
                        slideAnimator.addUpdateListener(new AnimatedValueUpdater(this, 8));
                        // The listener gets isTop so it knows which way this slide went.
                        slideAnimator.addListener(new ViewAnimatorListener(this, isTop, 2));
                        slideAnimator.setDuration(200);
                        slideAnimator.start();
                    }
                } else {
                    dismissSortDialog();
                }
            }
        } else if (v.getId() == R.id.sortButton) {
            if (this.sortDialog != null) {
                if (!this.sortDialog.isShowing()) {
                    if (!(this.sortDialog == null || this.sortDialog.isShowing())) {
                        // The popup opens 10dp below the tapped sort button, and the button
                        // switches to its selected colours and blue arrow until dismissSortDialog
                        // reverts them.
                        this.sortDialog.showAsDropDown(v, 0, DensityUtils.dp2px(this, 10.0f));
                        this.sortButtonView.setBackgroundResource(R.drawable.pool_filter_button_back_select);
                        this.sortButtonView.setTextColorById(R.color.pool_text_color_select);
                        this.sortButtonView.setCompoundDrawableIds(0, R.drawable.home_arrow_blue);
                    }
                } else {
                    dismissSortDialog();
                }
            }
        } else if (v.getId() == R.id.btnToTop) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pow_list);
        this.thisActivity = this;
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        View statusBarFill = findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarFill);
        findViewById(R.id.iconFinish).setOnClickListener(this);
        this.backToTopButton = (ImageView) findViewById(R.id.btnToTop);
        this.backToTopButton.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        DensityUtils.bindBackToTopButton(this.recyclerView, this.backToTopButton);
        StringUtils.setLinearLayoutManager(this.recyclerView, 1);
        this.recyclerView.addOnScrollListener(new ScrollStateHandler(this, 4));
        // Both lists must exist before the adapter is built, because the adapter is handed
        // filteredItems itself and applyFilter later changes that list in place.
        this.allItems = new ArrayList<>();
        this.filteredItems = new ArrayList<>();
        this.listAdapter = new PowListAdapter(this, this.filteredItems);
        this.recyclerView.setAdapter(this.listAdapter);
        this.emptyView = findViewById(R.id.emptyView);
        findViewById(R.id.searchButton).setOnClickListener(this);

        this.searchInput = (TTFEditText) findViewById(R.id.searchInput);
        this.searchInput.addTextChangedListener(new EditTextWatcher(this, 1));

        this.secondSearchInput = (TTFEditText) findViewById(R.id.searchInput2);
        this.secondSearchInput.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 16));

        this.sortButtonView = (TTFTextView) findViewById(R.id.sortButton);
        this.sortButtonView.setOnClickListener(this);

        // The popup is created before the first request, so the button handlers find it non-null.
        this.sortDialog = new PoWSortPopupWindow(this);
        this.sortDialog.setOnPoWSortDialogEventListener(new CallbackRouter(this, 4));

        // The first load uses option 0, the same as the field defaults.
        loadSortedPools(0);
    }
}
