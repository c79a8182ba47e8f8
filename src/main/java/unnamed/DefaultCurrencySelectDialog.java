/*
 * Dialog that shows currencies in a four-column grid and passes the first checked one to a
 * listener when confirm is pressed. onCreate creates the item list and an adapter built on that
 * same list, so items added to currencyItems show in the grid, and onClick later scans that list.
 * Cancel only dismisses; confirm dismisses first and then notifies. The listener can be set at any
 * time before confirm is clicked, because it is read only then.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectDialog.OnDefaultCurrencySelectEventListener;

import java.util.ArrayList;

public final class DefaultCurrencySelectDialog
        extends SkinAwareDialog2 implements View.OnClickListener {
    public DefaultCurrencySelectAdapter adapter;
    public final Context context;
    /**
     * Shared with the adapter; null until onCreate runs, so onClick depends on the dialog having
     * been created.
     */
    public ArrayList currencyItems;
    public OnDefaultCurrencySelectEventListener listener;
    public AccountInfo2 walletItem;

    public DefaultCurrencySelectDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.defaultCurrencySelectDialogCancelButton) {
            this.dismiss();
        } else if (id == R.id.defaultCurrencySelectConfirmButton) {
            this.dismiss();
            // With no listener set, confirm just closes the dialog.
            if (this.listener != null) {
                CurrencyItem selected = null;

                // Takes the first checked item in list order; if none is checked the listener
                // receives null. Example: with items A, B and C where B and C are checked, B is
                // passed.
                for (int i = 0; i < this.currencyItems.size(); ++i) {
                    if (((CurrencyItem) this.currencyItems.get(i)).isChecked()) {
                        selected = (CurrencyItem) this.currencyItems.get(i);
                        break;
                    }
                }

                this.listener.onCurrencyConfirmed(selected);
            }
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_default_currency);
        this.setWrapHeightWindow();
        this.findViewById(R.id.defaultCurrencySelectDialogCancelButton).setOnClickListener(this);
        this.findViewById(R.id.defaultCurrencySelectConfirmButton).setOnClickListener(this);
        RecyclerView recyclerView =
                (RecyclerView)
                        this.findViewById(R.id.defaultCurrencySelectDialogRecyclerview);
        // The span count of 4 matches the 4 given to the item decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        this.currencyItems = new ArrayList();
        this.adapter = new DefaultCurrencySelectAdapter(this.context, this.currencyItems);
        recyclerView.addItemDecoration(new ListItemDecoration(this.context, 4));
        recyclerView.setAdapter(this.adapter);
        // Item events from the adapter go through a MultiDispatcher built on this dialog with the
        // fixed selector 18.
        this.adapter.setOnDefaultCurrencyItemEventListener(new MultiDispatcher(this, 18));
    }

    public void setOnDefaultCurrencySelectEventListener(OnDefaultCurrencySelectEventListener listener) {
        this.listener = listener;
    }
}
