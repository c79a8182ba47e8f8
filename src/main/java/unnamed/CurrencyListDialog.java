/*
 * Shows a list of text lines in a padded vertical layout. showStatus fills the list with pass/fail
 * checks for one earnings entry, and showCurrencies fills it with a title and coin codes. Each of
 * them rebuilds the lines, calls show(), then fillLines(), which turns each line into a TextView.
 * onCreate builds the layout and also runs fillLines, because the layout exists only after the
 * first show(); any fill before that returns early and the lines are drawn on creation.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The earnings page's "why was I not paid" dialog: one line per check the server answered
 * (getnonpayoutreasons), each marked as passed or not.
 */
public final class CurrencyListDialog extends Dialog {
    public Activity activity;
    public EarningsInfo item;
    public LinearLayout contentLayout;
    /**
     * Text of each row in display order, replaced by each show method and read by fillLines.
     */
    public final List<String> lines = new ArrayList<>();

    public CurrencyListDialog(Context context) {
        this(context, R.style.dialog);
    }

    public CurrencyListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, so on a density of 2.0 the padding is 32px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        contentLayout.setPadding(padding, padding, padding, padding);
        setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fillLines();
    }

    private void fillLines() {
        // contentLayout is null until onCreate has run, that is, before the first show().
        if (contentLayout == null) {
            return;
        }
        // Clears the old rows so that a second fill (onCreate, then the show method) doesn't draw
        // the lines twice.
        contentLayout.removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setText(line);
            contentLayout.addView(text);
        }
    }

    private static String mark(boolean ok) {
        // Prefix of a check line: a check mark when passed, a cross when failed.
        return ok ? "\u2713 " : "\u2717 ";
    }

    /** Lists the answered checks and shows the dialog. */
    public final void showStatus(boolean anonymous, EarningsInfo item, boolean seized, boolean walletAddressSet,
        boolean thresholdReached, boolean resumeTimeReached, int settledStatus, boolean hasPendingPayout,
        boolean hasCompletedPayout, String payoutThreshold, boolean customThreshold) {
        this.item = item;
        lines.clear();
        // The mark is inverted here: a seized account shows this check as failed.
        lines.add(mark(!seized) + "Account not frozen");
        // Anonymous entries skip the wallet line, so their list has one check fewer.
        if (!anonymous) {
            lines.add(mark(walletAddressSet) + "Wallet address set");
        }
        lines.add(mark(thresholdReached) + "Balance reached the payout threshold " + payoutThreshold);
        lines.add(mark(resumeTimeReached) + "Payouts not paused");
        // Only status 0 counts as settled; any other value marks the line as failed.
        lines.add(mark(settledStatus == 0) + "Earnings settled");
        // Pending and completed payouts are plain notes without a mark.
        if (hasPendingPayout) {
            lines.add("A payout is pending");
        }
        if (hasCompletedPayout) {
            lines.add("Earlier payouts were completed");
        }
        // show() comes first so that on the first call onCreate builds the layout; fillLines then
        // draws the new lines into it.
        show();
        fillLines();
    }

    /** The export dialog's coin list: the title, then one line per CurrencyItem's display code. */
    public final void showCurrencies(String title, List coins) {
        lines.clear();
        lines.add(title);
        for (Object coin : coins) {
            // Each element must be a CurrencyItem or this cast throws.
            lines.add(((CurrencyItem) coin).getDisplay_code());
        }
        show();
        fillLines();
    }

    /** Called by the dialog's buttons; keeps the entry the dialog was opened for. */
    public final void onCurrencySelected(EarningsInfo item) {
        this.item = item;
    }
}
