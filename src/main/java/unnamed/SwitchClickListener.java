/*
 * Click listener that does one of several actions, picked by kind, on a target whose type depends
 * on that kind. Handled kinds are 3, 8, 9, 10, 14, 16 to 19, and 21 to 23; for any other kind a
 * click does nothing. Most kinds dismiss a dialog or popup, or pass a cancel or refresh to an
 * optional listener. The target is cast on each click, so a target that does not match its kind
 * throws ClassCastException there.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.miners.AddWorkerUrlItem;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;


public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Message message;
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            // Copies the worker URL to the clipboard, but only when the item's context is an
            // AppCompatActivity and the text is non-empty.
            case 3: {
                AddWorkerUrlItem item = (AddWorkerUrlItem)owner;
                int n = AddWorkerUrlItem.DEFAULT_INT;
                String url = item.urlValueText.getText().toString();
                if (item.context instanceof AppCompatActivity) {
                    if (TextUtils.isEmpty((CharSequence)url)) return;
                    ClipboardUtils.copyToClipboard((AppCompatActivity)item.context, url);
                    return;
                }
                return;
            }
            // Asks the adapter's listener to refresh the list; clicks made before a listener is
            // set are ignored.
            case 8: {
                owner = (EarningsIoAdapter)owner;
                if (((EarningsIoAdapter)owner).itemEventListener == null) return;
                ((EarningsIoAdapter)owner).itemEventListener.onListRefreshed();
                return;
            }
            case 9: {
                owner = (EarningsIOFragment)owner;
                // The fragment's RecyclerView must use a LinearLayoutManager, or this cast fails.
                int position = ((LinearLayoutManager)((EarningsIOFragment)owner).recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                RecyclerView recyclerView = ((EarningsIOFragment)owner).recyclerView;
                // Far from the top, the list jumps instead of animating through many rows. A first
                // visible position of 250 jumps straight to 0, while a position of 40 scrolls
                // smoothly.
                if (position > 100) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                recyclerView.smoothScrollToPosition(0);
                return;
            }
            case 10: {
                ((EarningsTodayEstTipsDialog)owner).dismiss();
                return;
            }
            case 14: {
                // The tapped option's tag must be an Integer sort type. It is saved to preferences
                // before the listener is told and the dialog closes.
                int sortType = (Integer)view.getTag();
                SettingsPrefs.putInt(sortType, "hashrate_sent_list_sort_type");
                owner = (HashrateSentSortDialog)owner;
                ((HashrateSentSortDialog)owner).listener.onSortTypeSelected(sortType);
                ((HashrateSentSortDialog)owner).dismiss();
                return;
            }
            case 16: {
                ((MinerCurrencyPopup)owner).dismiss();
                return;
            }
            // The sort dialog and the sort popup (kind 19) report a cancel only when a listener is
            // set.
            case 17: {
                owner = (MinerSortDialogView)owner;
                if (((MinerSortDialogView)owner).eventListener == null) return;
                ((MinerSortDialogView)owner).eventListener.onCancel();
                return;
            }
            case 18: {
                ((NoticeDialog)owner).dismiss();
                return;
            }
            case 19: {
                owner = (PoWSortPopupWindow)owner;
                if (((PoWSortPopupWindow)owner).sortListener == null) return;
                ((PoWSortPopupWindow)owner).sortListener.onCancel();
                return;
            }
            // Closes the currency popup if there is one, then hides popupDismissView either way.
            case 21: {
                owner = (ReadOnlyEarningsFragment)owner;
                if (((ReadOnlyEarningsFragment)owner).currencyPopup != null) {
                    ((ReadOnlyEarningsFragment)owner).currencyPopup.dismiss();
                }
                ViewUtils.hideView(((ReadOnlyEarningsFragment)owner).popupDismissView);
                return;
            }
            // Hides the menu button and closes all three popups through dismissPopup.
            case 22: {
                owner = (ReadOnlyMinersFragment)owner;
                ViewUtils.hideView(((ReadOnlyMinersFragment)owner).menuButton);
                ReadOnlyMinersFragment.dismissPopup(((ReadOnlyMinersFragment)owner).currencyDialog);
                ReadOnlyMinersFragment.dismissPopup(((ReadOnlyMinersFragment)owner).groupDialog);
                ReadOnlyMinersFragment.dismissPopup(((ReadOnlyMinersFragment)owner).sortDialog);
                return;
            }
            case 23: {
                ((HintDialog)owner).dismiss();
                return;
            }
        }
    }

    /**
     * General form, in which the caller pairs the target with its kind.
     */
    public SwitchClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Always builds kind 8; the PayoutRecord argument is not stored.
     */
    public SwitchClickListener(EarningsIoAdapter earningsIoAdapter, PayoutRecord statusTip) {
        this.kind = 8;
        this.target = earningsIoAdapter;
    }
}
