package unnamed;

import android.content.DialogInterface;

import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

/**
 * Kinds 0 to 3 (account, coin, sort and export dialogs of the earnings summary page): the shaded
 * backdrop is shown with the dialog; each dialog's dismiss listener hides it again.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final EarningsSummaryMainActivity activity;

    public ShowListener(EarningsSummaryMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        activity.showLoading();
    }
}
