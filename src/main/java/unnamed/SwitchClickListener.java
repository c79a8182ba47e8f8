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

import support.ada.embed.ui.legacy.AdaEmbedDialog;

/**
 * One listener shared by many screens. `kind` picks the action and `target` must have the type
 * that case casts it to, or the click throws ClassCastException.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Message message;
        int i = this.kind;
        Object owner = this.target;
        androidx.appcompat.view.menu.g expandedItem = null;
        switch (i) {
            case 0: {
                ((Refreshable)owner).refresh();
                return;
            }
            case 1: {
                ((AdaEmbedDialog)owner).H1(false, false);
                return;
            }
            case 2: {
                ((support.ada.embed.ui.AdaEmbedDialog)owner).H1(false, false);
                return;
            }
            case 3: {
                AddWorkerUrlItem item = (AddWorkerUrlItem)owner;
                int n = AddWorkerUrlItem.DEFAULT_INT;
                String url = item.urlValueText.getText().toString();
                if (item.context instanceof AppCompatActivity) {
                    // Nothing is copied when the URL text is empty or when the context is not an
                    // AppCompatActivity.
                    if (TextUtils.isEmpty((CharSequence)url)) return;
                    ClipboardUtils.copyToClipboard((AppCompatActivity)item.context, url);
                    return;
                }
                return;
            }
            case 4: {
                owner = (DialogButtonController)owner;
                // Only a click on the stored button sends its message. A click from any other view
                // still posts message 1 below.
                if (view != ((DialogButtonController)owner).buttonView) {
                    message = null;
                } else {
                    message = ((DialogButtonController)owner).buttonMessage;
                    // A sent Message cannot be sent again, so a fresh copy is sent each time and
                    // the stored one can be reused on later clicks.
                    message = message != null ? Message.obtain(message) : null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                ((DialogButtonController)owner).handler.obtainMessage(1, ((DialogButtonController)owner).buttonArg).sendToTarget();
                return;
            }
            case 5: {
                owner = (SheetDialog)owner;
                if (!((SheetDialog)owner).cancelable) return;
                if (!((SheetDialog)owner).isShowing()) return;
                // The theme attribute is read on the first qualifying click and then cached. It
                // defaults to true when the theme does not set it.
                if (!((SheetDialog)owner).canceledOnTouchOutsideSet) {
                    TypedArray attributes = ((SheetDialog)owner).getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    ((SheetDialog)owner).canceledOnTouchOutside = attributes.getBoolean(0, true);
                    // The TypedArray is recycled right after the single read it serves.
                    attributes.recycle();
                    ((SheetDialog)owner).canceledOnTouchOutsideSet = true;
                }
                if (!((SheetDialog)owner).canceledOnTouchOutside) return;
                ((SheetDialog)owner).cancel();
                return;
            }
            case 6: {
                ((EarningsCurrencyPopup)owner).dismiss();
                return;
            }
            case 7: {
                owner = (CurrencyCalculatorDialog)owner;
                // With no listener, the dialog stays open. Otherwise the listener confirms first
                // and the dialog is dismissed after.
                if (((CurrencyCalculatorDialog)owner).eventListener == null) return;
                ((CurrencyCalculatorDialog)owner).eventListener.onConfirm();
                ((CurrencyCalculatorDialog)owner).dismiss();
                return;
            }
            case 8: {
                owner = (EarningsIoAdapter)owner;
                if (((EarningsIoAdapter)owner).itemEventListener == null) return;
                ((EarningsIoAdapter)owner).itemEventListener.onListRefreshed();
                return;
            }
            case 9: {
                owner = (EarningsIOFragment)owner;
                // This cast requires the recycler view to use a LinearLayoutManager. The 100
                // threshold picks between the two calls below, and both take position 0.
                int position = ((LinearLayoutManager)((EarningsIOFragment)owner).recyclerView.getLayoutManager()).U0();
                RecyclerView recyclerView = ((EarningsIOFragment)owner).recyclerView;
                if (position > 100) {
                    recyclerView.e0(0);
                    return;
                }
                recyclerView.g0(0);
                return;
            }
            case 10: {
                ((EarningsTodayEstTipsDialog)owner).dismiss();
                return;
            }
            case 11: {
                if (((ElectricityDialog)owner).listener == null) return;
                ((ElectricityDialog)owner).listener.onCancel();
                return;
            }
            case 12: {
                owner = (ExchangeDialogFragment)owner;
                if (((ExchangeDialogFragment)owner).listener == null) return;
                ((ExchangeDialogFragment)owner).listener.onConfirm();
                return;
            }
            case 13: {
                owner = (GroupDialog)owner;
                if (((GroupDialog)owner).listener == null) return;
                ((GroupDialog)owner).listener.onGroupClicked();
                return;
            }
            case 14: {
                // The view tag must be a non-null Integer. It is saved to preferences before the
                // listener hears of it.
                int sortType = (Integer)view.getTag();
                SettingsPrefs.putInt(sortType, "hashrate_sent_list_sort_type");
                owner = (HashrateSentSortDialog)owner;
                ((HashrateSentSortDialog)owner).listener.onSortSelected(sortType);
                ((HashrateSentSortDialog)owner).dismiss();
                return;
            }
            case 15: {
                owner = (MaterialCalendar)owner;
                // Only YEAR and DAY are handled. In any other mode the click does nothing.
                if (((MaterialCalendar)owner).S0 == CalendarViewMode.YEAR) {
                    ((MaterialCalendar)owner).I1(CalendarViewMode.DAY);
                    return;
                }
                if (((MaterialCalendar)owner).S0 != CalendarViewMode.DAY) return;
                ((MaterialCalendar)owner).I1(CalendarViewMode.YEAR);
                return;
            }
            case 16: {
                ((MinerCurrencyPopup)owner).dismiss();
                return;
            }
            case 17: {
                owner = (MinerSortDialogView)owner;
                if (((MinerSortDialogView)owner).eventListener == null) return;
                ((MinerSortDialogView)owner).eventListener.onConfirm();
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
            case 20: {
                owner = (QCDialogFragment)owner;
                if (((QCDialogFragment)owner).longClickListener == null) return;
                View contentView = ((QCDialogFragment)owner).contentView;
                // The drawing cache is enabled only while the bitmap is taken and is disabled
                // again right after.
                contentView.setDrawingCacheEnabled(true);
                contentView.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
                ((QCDialogFragment)owner).contentView.setDrawingCacheEnabled(false);
                ((QCDialogFragment)owner).longClickListener.onBitmapCaptured(bitmap);
                return;
            }
            case 21: {
                owner = (ReadOnlyEarningsFragment)owner;
                // The currency popup may not exist yet. The dismiss view is hidden either way.
                if (((ReadOnlyEarningsFragment)owner).currencyPopup != null) {
                    ((ReadOnlyEarningsFragment)owner).currencyPopup.dismiss();
                }
                ViewUtils.hideView(((ReadOnlyEarningsFragment)owner).popupDismissView);
                return;
            }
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
            case 24: {
                ((com.google.android.material.timepicker.h)owner).a((Integer)view.getTag(R.id.selection_type));
                return;
            }
        }
        // Any other kind: collapse the toolbar's expanded action view, if one is open.
        ToolbarHolder holder = ((Toolbar)owner).D0;
        // With no holder or no expanded item there is nothing to collapse.
        expandedItem = holder != null ? holder.expandedActionItem : expandedItem;
        if (expandedItem == null) return;
        expandedItem.collapseActionView();
    }

    /**
     * Kinds 0 to 24 select the cases above. Any other value treats the target as a Toolbar.
     */
    public SwitchClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * The status tip is not kept; this always builds the kind 8 adapter action.
     */
    public SwitchClickListener(EarningsIoAdapter earningsIoAdapter, StatusTip statusTip) {
        this.kind = 8;
        this.target = earningsIoAdapter;
    }
}
