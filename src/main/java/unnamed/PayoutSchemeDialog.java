/*
 * Dialog that lists payout schemes in a RecyclerView through a MultiItemAdapter. When the confirm
 * button is tapped, it reports the chosen scheme to the registered listener and closes. onCreate
 * builds the views and the items list, so onClick relies on onCreate having run first. The
 * selection lives on each SettleModeInfo in items, and onClick only reads it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

public final class PayoutSchemeDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public MultiItemAdapter adapter;
    public TTFTextView titleView;
    public ArrayList items;
    public com.midalix.midalix.settings.payout.dialog_scheme.PayoutSchemeDialog.OnBtnSureClickedListener onSureClickedListener;

    public PayoutSchemeDialog(Context context, int i) {
        super(context, i);
    }

    public void setOnBtnSureClickedListener(com.midalix.midalix.settings.payout.dialog_scheme.PayoutSchemeDialog.OnBtnSureClickedListener listener) {
        this.onSureClickedListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Only a click carrying the confirm button's ID is acted on; other views do nothing.
        if (view.getId() == R.id.payoutSchemeDialogConfirmButton) {
            String selectItem = null;
            // Takes the scheme of the first selected item. If no item is selected, selectItem
            // stays null and null is passed to the listener.
            int i = 0;
            while (true) {
                if (i >= this.items.size()) break;
                if (((SettleModeInfo) this.items.get(i)).isSelected()) {
                    selectItem = ((SettleModeInfo) this.items.get(i)).getPayoutScheme();
                    break;
                }
                i++;
            }
            // The listener is called without a null check, so setOnBtnSureClickedListener must be
            // called before confirm is tapped.
            onSureClickedListener.onSureClicked(selectItem);
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payout_scheme_dialog);
        setWrapHeightWindow();
        setCanceledOnTouchOutside(true);
        this.titleView = (TTFTextView) findViewById(R.id.payoutSchemeDialogTitle);
        ((TTFTextView) findViewById(R.id.payoutSchemeDialogConfirmButton)).setOnClickListener(this);
        RecyclerView view = (RecyclerView) findViewById(R.id.payoutSchemeDialogRecyclerView);
        this.getContext();
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh empty list is created each time onCreate runs, and the adapter is given this
        // same reference.
        this.items = new ArrayList();
        Context dialogContext = this.getContext();
        this.adapter = new MultiItemAdapter(0, dialogContext, this.items);
        view.setAdapter(this.adapter);
    }
}
