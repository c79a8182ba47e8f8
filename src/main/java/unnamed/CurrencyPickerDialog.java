/*
 * Shows currencies in a four-column grid. onCreate builds the recycler view, a new currencies list
 * handed to CurrencyAdapter2, and an item decoration. It forwards item selection through a
 * DelegatingListener bound to this dialog. The outer listener is set separately and stays null
 * until setOnSingleSelectCurrencyDialogEventListener is called.
 */
package unnamed;

import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener;

import java.util.ArrayList;

public final class CurrencyPickerDialog extends SkinAwareDialog2 {

    public final MinerDetailActivity activity;
    public ArrayList currencies;
    public CurrencyAdapter2 adapter;
    public SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener listener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_single_select_currency);
        this.setWrapHeightWindow();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.singleSelectCurrencyDialogRecyclerview);
        // The span count of 4 matches the 4 given to ListItemDecoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        // currencies and adapter are replaced on each onCreate, and the same new list object is
        // the one handed to the adapter.
        currencies = new ArrayList();
        adapter = new CurrencyAdapter2(this.activity, currencies);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListItemDecoration(this.activity, 4));
        adapter.setOnSingleSelectCurrencyItemEventListener(new DelegatingListener(this, 29));
    }

    public void setOnSingleSelectCurrencyDialogEventListener(SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener listener) {
        this.listener = listener;
    }

    public CurrencyPickerDialog(MinerDetailActivity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }
}
