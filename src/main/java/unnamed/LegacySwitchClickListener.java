/*
 * Routes a view click to one of several owners according to kind, casting target to the type that
 * kind expects. Most kinds forward the click by dismissing a dialog, calling its listener,
 * refreshing, or switching a calendar between day and year modes. Kind 4 posts handler messages,
 * kind 5 cancels a sheet on an outside touch when the theme allows it, and kind 20 captures a view
 * as a bitmap. Any kind without its own case falls out of the switch into collapsing a Toolbar's
 * expanded action view.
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

import support.ada.embed.ui.legacy.AdaEmbedDialog;

/**
 * Clicks that SwitchClickListener handled for views of the first version and library copies: an
 * ada support dialog, a dialog button controller, the bottom sheet copy's touch-outside cancel
 * (BottomSheetHostDialog), currency and exchange dialogs, a calendar view switch, a QR dialog,
 * the material time picker's chip and a Toolbar copy's collapse button (any other kind). Nothing in
 * the app builds these kinds, and the classes they cast to are not in the app or keep these
 * members private. Moved out of SwitchClickListener with their lines; stays out of the build.
 */
public final class LegacySwitchClickListener implements View.OnClickListener {
    /**
     * The kinds with a case are 0, 1, 2, 4, 5, 6, 7, 11, 12, 13, 15, 20 and 24; every other value,
     * 3 included, takes the toolbar path after the switch, so target must then be a Toolbar.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first and kind second.
     */
    public LegacySwitchClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Message message;
        int i = this.kind;
        Object owner = this.target;
        // Starts as null so that a missing holder leaves nothing to collapse.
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
            case 4: {
                owner = (DialogButtonController)owner;
                // Only a click on buttonView sends the stored message; a click on any other view
                // skips it.
                if (view != ((DialogButtonController)owner).buttonView) {
                    message = null;
                } else {
                    message = ((DialogButtonController)owner).buttonMessage;
                    // Message.obtain sends a copy, so the stored message itself is never queued
                    // and can be used again on each click; a null stored message sends nothing.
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
                // The theme attribute is read only once; canceledOnTouchOutsideSet keeps the
                // result for later clicks.
                if (!((SheetDialog)owner).canceledOnTouchOutsideSet) {
                    // windowCloseOnTouchOutside defaults to true when the theme leaves it out, and
                    // the TypedArray is recycled as soon as the value is taken.
                    TypedArray attributes = ((SheetDialog)owner).getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    ((SheetDialog)owner).canceledOnTouchOutside = attributes.getBoolean(0, true);
                    attributes.recycle();
                    ((SheetDialog)owner).canceledOnTouchOutsideSet = true;
                }
                // Cancelling needs all three conditions: cancelable, showing, and the cached flag
                // true.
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
                // Without a listener the dialog is not dismissed either, so the click does
                // nothing.
                if (((CurrencyCalculatorDialog)owner).eventListener == null) return;
                ((CurrencyCalculatorDialog)owner).eventListener.onConfirm();
                ((CurrencyCalculatorDialog)owner).dismiss();
                return;
            }
            case 11: {
                // Only the listener is told; this case never dismisses the dialog.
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
            case 15: {
                owner = (MaterialCalendar)owner;
                // Clicks switch YEAR to DAY and DAY to YEAR; any other mode leaves the calendar
                // unchanged.
                if (((MaterialCalendar)owner).S0 == CalendarViewMode.YEAR) {
                    ((MaterialCalendar)owner).I1(CalendarViewMode.DAY);
                    return;
                }
                if (((MaterialCalendar)owner).S0 != CalendarViewMode.DAY) return;
                ((MaterialCalendar)owner).I1(CalendarViewMode.YEAR);
                return;
            }
            case 20: {
                owner = (QCDialogFragment)owner;
                // Nothing is captured when longClickListener is null.
                if (((QCDialogFragment)owner).longClickListener == null) return;
                View contentView = ((QCDialogFragment)owner).contentView;
                contentView.setDrawingCacheEnabled(true);
                contentView.buildDrawingCache();
                // The cache bitmap is copied before the cache is turned off, since disabling it
                // releases the view's cache; the listener receives the copy.
                Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
                ((QCDialogFragment)owner).contentView.setDrawingCacheEnabled(false);
                ((QCDialogFragment)owner).longClickListener.onBitmapCaptured(bitmap);
                return;
            }
            case 24: {
                ((com.google.android.material.timepicker.h)owner).a((Integer)view.getTag(R.id.selection_type));
                return;
            }
            case 13: {
                owner = (GroupDialog)owner;
                if (((GroupDialog)owner).listener == null) return;
                ((GroupDialog)owner).listener.onGroupClicked();
                return;
            }
        }
        // Any other kind: collapse the toolbar's expanded action view, if one is open.
        ToolbarHolder holder = ((Toolbar)owner).D0;
        expandedItem = holder != null ? holder.expandedActionItem : expandedItem;
        if (expandedItem == null) return;
        expandedItem.collapseActionView();
    }
}
