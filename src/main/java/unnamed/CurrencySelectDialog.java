/*
 * Dialog that lets the user pick currencies from a four-column grid, with an all-coins toggle. The
 * visibility of allCoinIcon is the only record of the all-selected state. onCreate builds the
 * views and creates checkItems, and the adapter renders that same list object. onClick and
 * syncAllCoinIcon read checkItems, adapter and allCoinIcon, so both depend on onCreate having run
 * first. Toggling all-coins flips the icon and sets every item to match it. Confirm dismisses the
 * dialog and reports the list and the icon state to the registered listener.
 */
package unnamed;

import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener;

import java.util.ArrayList;

public final class CurrencySelectDialog extends BaseDialog implements View.OnClickListener {
    public final ReadonlyCreateActivity activity;
    public ArrayList checkItems;
    public SkinImageView allCoinIcon;
    public CurrencySelectAdapter adapter;
    public ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener selectListener;

    public CurrencySelectDialog(ReadonlyCreateActivity readonlyCreateActivity) {
        super(readonlyCreateActivity, R.style.dialog);
        this.activity = readonlyCreateActivity;
    }

    /**
     * Shows the icon only when every item is checked. With items checked, checked, unchecked the
     * loop stops at the third item and the icon goes GONE. An empty list leaves isAll true, so the
     * icon becomes visible.
     */
    public final void syncAllCoinIcon() {
        boolean isAll = true;
        for (int i = 0; i < this.checkItems.size(); i++) {
            if (!((CoinInfo) this.checkItems.get(i)).isChecked()) {
                isAll = false;
                break;
            }
        }
        this.allCoinIcon.setVisibility(isAll ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // Handles three clickable views by id: cancel, confirm and the all-coins row. Any other
        // view is ignored.
        if (view.getId() == R.id.readonlyCurrenciesSelectDialogCancelButton) {
            dismiss();
        } else {
            if (view.getId() == R.id.readonlyCurrenciesSelectDialogConfirmButton) {
                // The dialog is dismissed before the listener is told. With no listener set, the
                // selection is simply dropped.
                dismiss();
                ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener readonlyCurrenciesSelectDialog$OnCurrenciesSelectEventListener = this.selectListener;
                if (readonlyCurrenciesSelectDialog$OnCurrenciesSelectEventListener != null) {
                    // The second argument is true only when the icon's visibility is 0, which is
                    // View.VISIBLE. So the flag reflects the toggle state, not a fresh scan of the
                    // items.
                    readonlyCurrenciesSelectDialog$OnCurrenciesSelectEventListener.onCurrenciesSelected(
                            this.checkItems, this.allCoinIcon.getVisibility() != 0 ? false : true);
                    return;
                }
                return;
            }
            if (view.getId() == R.id.readonlyCurrenciesSelectDialogAllCoinLayout) {
                // The icon flips first, and each item then copies the new state. Visible means all
                // items become checked, and gone means all items become unchecked.
                this.allCoinIcon.setVisibility(this.allCoinIcon.getVisibility() == 0 ? View.GONE : View.VISIBLE);
                for (int i = 0; i < this.checkItems.size(); i++) {
                    ((CoinInfo) this.checkItems.get(i)).setChecked(this.allCoinIcon.getVisibility() == 0);
                }
                this.adapter.g();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_readonly_select_currencies);
        setupWindow();
        findViewById(R.id.readonlyCurrenciesSelectDialogCancelButton).setOnClickListener(this);
        findViewById(R.id.readonlyCurrenciesSelectDialogConfirmButton).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.readonlyCurrenciesSelectDialogRecyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(4));
        // The same list instance goes to the adapter, so item changes made here are what the
        // adapter shows.
        this.checkItems = new ArrayList();
        this.adapter = new CurrencySelectAdapter(this.activity, this.checkItems);

        recyclerView.g(new GridItemSpacing(this, 3));

        recyclerView.setAdapter(this.adapter);
        findViewById(R.id.readonlyCurrenciesSelectDialogAllCoinLayout).setOnClickListener(this);
        this.allCoinIcon = (SkinImageView) findViewById(R.id.readonlyCurrenciesSelectDialogCheckboxIcon);
        this.adapter.setOnItemEventListener(
                new CallbackRouter(this, 17));
    }

    /**
     * Replaces any earlier listener. Passing null stops confirm from reporting anything.
     */
    public final void setOnCurrenciesSelectEventListener(ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener onCurrenciesSelectEventListener) {
        this.selectListener = onCurrenciesSelectEventListener;
    }
}
