/*
 * A confirmation dialog in which the user picks one of three revenue report types and one of two
 * file formats, then passes both indices to a listener. onCreate inflates the layout, collects
 * each option row's button, check icon and text views into parallel arrays, registers this object
 * as the click listener for every interactive view, and repaints the stored selections. onClick
 * routes each click by view id: the background and Cancel dismiss, OK dismisses and reports the
 * choice, option rows change the selection, and the accounts and coins rows open read-only
 * secondary dialogs built from the accounts and coins lists and the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

import java.util.ArrayList;

public final class EarningsSummaryExportDialog extends BaseDialog implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public TTFTextView dateRangeValue;
    public TTFTextView accountsValue;
    public LinearLayout coinsLayout;
    /**
     * Parallel arrays indexed by revenue type: 0 is daily total, 1 is daily by account and 2 is
     * total by coin, the same numbers onClick passes to selectRevenueType.
     */
    public SkinRelativeLayout[] revenueButtons;
    public SkinImageView[] revenueCheckedIcons;
    public TTFTextView[] revenueTitles;
    public TTFTextView[] revenueTips;
    /**
     * Parallel arrays indexed by file format: 0 is CSV and 1 is Excel, matching the values onClick
     * passes to selectFileFormat.
     */
    public SkinRelativeLayout[] formatButtons;
    public SkinImageView[] formatCheckedIcons;
    public TTFTextView[] formatTitles;
    /**
     * Used as the Context for the accounts and currency dialogs and for looking up their title
     * strings.
     */
    public EarningsSummaryMainActivity activity;
    /**
     * Must be set before the accounts row is clicked; its elements are read as AccountInfo2.
     */
    public ArrayList accounts;
    /**
     * Passed as is to the currency dialog; its size is formatted into that dialog's title.
     */
    public ArrayList coins;
    /**
     * May stay null, in which case OK only dismisses the dialog.
     */
    public EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener exportListener;
    /**
     * Starts at Java's default of 0; a value set before onCreate runs is what the dialog first
     * shows as selected.
     */
    public int selectedRevenueIndex;
    /**
     * Same as the revenue index, for the file format rows.
     */
    public int selectedFormatIndex;

    public EarningsSummaryExportDialog(Context context) {
        super(context);
    }

    public void setOnEarningsSummaryExportDialogListener(EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener listener) {
        this.exportListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view looked up below belongs to this layout, so it has to be set first.
        setContentView(R.layout.earnings_summary_export_dialog_layout);

        findViewById(R.id.earningsSummaryExportDialogHelpBgView).setOnClickListener(this);
        findViewById(R.id.earningsSummaryExportCancel).setOnClickListener(this);
        findViewById(R.id.earningsSummaryExportButtonOK).setOnClickListener(this);
        dateRangeValue = findViewById(R.id.earningsSummaryExportDateRangeValue);
        accountsValue = findViewById(R.id.earningsSummaryExportAccountsValue);
        // Tapping the accounts text or the coins layout opens the matching list dialog in onClick.
        accountsValue.setOnClickListener(this);
        coinsLayout = findViewById(R.id.earningsSummaryExportCoinsLayout);
        coinsLayout.setOnClickListener(this);

        SkinRelativeLayout selectRevenueTypeDailyTotalRevenueButton = findViewById(R.id.earningsSummaryExportDailyTotalRevenueButton);
        SkinImageView selectRevenueTypeDailyTotalRevenueCheckedIcon = findViewById(R.id.earningsSummaryExportDailyTotalRevenueCheckedIcon);
        TTFTextView selectRevenueTypeDailyTotalRevenueTitle = findViewById(R.id.earningsSummaryExportDailyTotalRevenueTitle);
        TTFTextView selectRevenueTypeDailyTotalRevenueTips = findViewById(R.id.earningsSummaryExportDailyTotalRevenueTips);
        SkinRelativeLayout selectRevenueTypeDailyRevenueByAccountButton = findViewById(R.id.earningsSummaryExportDailyRevenueByAccountButton);
        SkinImageView selectRevenueTypeDailyRevenueByAccountCheckedIcon = findViewById(R.id.earningsSummaryExportDailyRevenueByAccountCheckedIcon);
        TTFTextView selectRevenueTypeDailyRevenueByAccountTitle = findViewById(R.id.earningsSummaryExportDailyRevenueByAccountTitle);
        TTFTextView selectRevenueTypeDailyRevenueByAccountTips = findViewById(R.id.earningsSummaryExportDailyRevenueByAccountTips);
        SkinRelativeLayout selectRevenueTypeTotalRevenueByCoinButton = findViewById(R.id.earningsSummaryExportTotalRevenueByCoinButton);
        SkinImageView selectRevenueTypeTotalRevenueByCoinCheckedIcon = findViewById(R.id.earningsSummaryExportTotalRevenueByCoinCheckedIcon);
        TTFTextView selectRevenueTypeTotalRevenueByCoinTitle = findViewById(R.id.earningsSummaryExportTotalRevenueByCoinTitle);
        TTFTextView selectRevenueTypeTotalRevenueByCoinTips = findViewById(R.id.earningsSummaryExportTotalRevenueByCoinTips);

        SkinRelativeLayout selectFileFormatCSVButton = findViewById(R.id.earningsSummaryExportFileFormatCSVButton);
        SkinImageView selectFileFormatCSVCheckedIcon = findViewById(R.id.earningsSummaryExportFileFormatCSVCheckedIcon);
        TTFTextView selectFileFormatCSVTitle = findViewById(R.id.earningsSummaryExportFileFormatCSVTitle);
        SkinRelativeLayout selectFileFormatExcelButton = findViewById(R.id.earningsSummaryExportFileFormatExcelButton);
        SkinImageView selectFileFormatExcelCheckedIcon = findViewById(R.id.earningsSummaryExportFileFormatExcelCheckedIcon);
        TTFTextView selectFileFormatExcelTitle = findViewById(R.id.earningsSummaryExportFileFormatExcelTitle);

        this.revenueButtons = new SkinRelativeLayout[] {selectRevenueTypeDailyTotalRevenueButton, selectRevenueTypeDailyRevenueByAccountButton, selectRevenueTypeTotalRevenueByCoinButton};
        this.revenueCheckedIcons = new SkinImageView[] {selectRevenueTypeDailyTotalRevenueCheckedIcon, selectRevenueTypeDailyRevenueByAccountCheckedIcon, selectRevenueTypeTotalRevenueByCoinCheckedIcon};
        this.revenueTitles = new TTFTextView[] {selectRevenueTypeDailyTotalRevenueTitle, selectRevenueTypeDailyRevenueByAccountTitle, selectRevenueTypeTotalRevenueByCoinTitle};
        this.revenueTips = new TTFTextView[] {selectRevenueTypeDailyTotalRevenueTips, selectRevenueTypeDailyRevenueByAccountTips, selectRevenueTypeTotalRevenueByCoinTips};
        this.formatButtons = new SkinRelativeLayout[] {selectFileFormatCSVButton, selectFileFormatExcelButton};
        this.formatCheckedIcons = new SkinImageView[] {selectFileFormatCSVCheckedIcon, selectFileFormatExcelCheckedIcon};
        this.formatTitles = new TTFTextView[] {selectFileFormatCSVTitle, selectFileFormatExcelTitle};

        // The loop bounds match the three revenue rows and two format rows built above.
        for (int i = 0; i < 3; i++) {
            revenueButtons[i].setOnClickListener(this);
        }

        for (int i = 0; i < 2; i++) {
            formatButtons[i].setOnClickListener(this);
        }

        // The selection methods style views through the arrays, so they can only run once the
        // arrays are filled; this paints whichever indices are already stored.
        selectRevenueType(selectedRevenueIndex);
        selectFileFormat(selectedFormatIndex);
    }

    /**
     * Stores the index and restyles every revenue row, so exactly one row looks selected when the
     * index is 0 to 2. For type 1, row 1 gets the highlighted background, checked icon and select
     * colour on title and tips, while rows 0 and 2 get the gray border, unchecked icon and the
     * hard and light colours. An index outside 0 to 2 is still stored, but no row appears
     * selected.
     */
    public final void selectRevenueType(int type) {
        this.selectedRevenueIndex = type;

        for (int i = 0; i < revenueButtons.length; i++) {
            boolean isSelected = i == type;
            revenueButtons[i].setBackgroundResource(isSelected ? R.drawable.add_worker_text_back : R.drawable.common_gray_small_corner_border);
            revenueCheckedIcons[i].setImageResource(isSelected ? R.drawable.earnings_summary_icon_checked : R.drawable.earnings_summary_icon_uncheck);
            revenueTitles[i].setTextColorById(isSelected ? R.color.pool_text_color_select : R.color.pool_text_color_hard);
            revenueTips[i].setTextColorById(isSelected ? R.color.pool_text_color_select : R.color.pool_text_color_light);
        }
    }

    /**
     * Works like selectRevenueType for the two format rows, which have no tips line, so only the
     * background, icon and title colour change.
     */
    public final void selectFileFormat(int type) {
        this.selectedFormatIndex = type;

        for (int i = 0; i < formatButtons.length; i++) {
            boolean isSelected = i == type;
            formatButtons[i].setBackgroundResource(isSelected ? R.drawable.add_worker_text_back : R.drawable.common_gray_small_corner_border);
            formatCheckedIcons[i].setImageResource(isSelected ? R.drawable.earnings_summary_icon_checked : R.drawable.earnings_summary_icon_uncheck);
            formatTitles[i].setTextColorById(isSelected ? R.color.pool_text_color_select : R.color.pool_text_color_hard);
        }
    }

    @Override
    public final void onClick(View v) {
        // Local copies of the fields used by the account and coin branches.
        ArrayList coins = this.coins;
        EarningsSummaryMainActivity activity = this.activity;
        ArrayList accounts = this.accounts;
        int id = v.getId();
        // Background and Cancel fall to the final else and dismiss without calling the listener.
        if (id != R.id.earningsSummaryExportDialogHelpBgView && id != R.id.earningsSummaryExportCancel) {
            if (id == R.id.earningsSummaryExportButtonOK) {
                // Dismissal comes first, and the listener is then given the currently stored
                // revenue and format indices, for example 2 and 1 for total by coin as Excel.
                dismiss();

                if (exportListener != null) {
                    exportListener.onExport(selectedRevenueIndex, selectedFormatIndex);
                }
            } else if (id == R.id.earningsSummaryExportDailyTotalRevenueButton) {
                selectRevenueType(0);
            } else if (id == R.id.earningsSummaryExportDailyRevenueByAccountButton) {
                selectRevenueType(1);
            } else if (id == R.id.earningsSummaryExportTotalRevenueByCoinButton) {
                selectRevenueType(2);
            } else if (id == R.id.earningsSummaryExportFileFormatCSVButton) {
                selectFileFormat(0);
            } else if (id == R.id.earningsSummaryExportFileFormatExcelButton) {
                selectFileFormat(1);
            } else if (id == R.id.earningsSummaryExportAccountsValue) {
                // Joins account names with a comma and space, skipping it after the last name:
                // names A, B and C give "A, B, C", and an empty list gives an empty string.
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < accounts.size(); i++) {
                    AccountInfo2 wallet = (AccountInfo2) accounts.get(i);
                    sb.append(wallet.getName());

                    if (i < accounts.size() - 1) {
                        sb.append(", ");
                    }
                }

                ReadonlyAccountsDialog dialog = new ReadonlyAccountsDialog(activity);
                // The account count is passed as the format argument to the title resource, so
                // three accounts format it with 3.
                String title = String.format(ResourceUtils.getString(activity, R.string.Earnings_Summary_Export_Mining_User_Dialog_Title), accounts.size());
                String content = sb.toString();
                dialog.show();
                // The dialog views only exist once it has been shown
                if (dialog.contentView != null) {
                    // A blank title is skipped, so the dialog keeps its existing title text.
                    if (!TextUtils.isEmpty(title)) {
                        dialog.titleView.setText(title);
                    }
                    dialog.contentView.setText(content);
                }
            } else if (id == R.id.earningsSummaryExportCoinsLayout) {
                // Unlike the accounts dialog, the currency dialog receives the title, with the
                // coin count as its format argument, and the whole coins list in one
                // showCurrencies call.
                CurrencyListDialog dialog = new CurrencyListDialog(activity);
                String title = String.format(ResourceUtils.getString(activity, R.string.Earnings_Summary_Export_Currency_Dialog_Title), coins.size());
                dialog.showCurrencies(title, coins);
            }
        } else {
            dismiss();
        }
    }
}
