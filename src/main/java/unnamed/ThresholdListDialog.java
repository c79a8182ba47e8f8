/*
 * Dialog showing a title, a vertical list and a confirm button. onCreate builds the views, lets a
 * touch outside cancel the dialog, and hands a fresh empty list to a MultiItemAdapter of type 1.
 * The confirm button goes to the registered listener when one is set; otherwise it just dismisses.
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

public final class ThresholdListDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public ArrayList items;
    public MultiItemAdapter adapter;
    public TTFTextView titleView;
    public com.midalix.midalix.settings.payout.dialog_threshold.ThresholdDialog.OnBtnSureClickedListener sureClickedListener;

    @Override
    public final void onClick(View v) {
        if(v.getId() == R.id.btnSure){
            com.midalix.midalix.settings.payout.dialog_threshold.ThresholdDialog.OnBtnSureClickedListener listener = sureClickedListener;
            // With a listener set the dialog stays open, and closing it is left to the listener.
            if(listener != null) {
                listener.onBtnSureClicked();

            } else {
                dismiss();

            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threshold_dialog);
        setWrapHeightWindow();
        setCanceledOnTouchOutside(true);

        // titleView, items and adapter stay null until onCreate runs, so callers must wait for the
        // dialog to be created before using them.
        titleView = findViewById(R.id.dialogTitle);

        ((TTFTextView) findViewById(R.id.btnSure)).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A new list is made on each onCreate, and this same instance is passed to the adapter.
        items = new ArrayList();

        Context context2 = getContext();
        ArrayList items = this.items;

        adapter = new MultiItemAdapter(1, context2, items);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Passing null restores the plain dismiss behaviour.
     */
    public void setOnBtnSureClickedListener(com.midalix.midalix.settings.payout.dialog_threshold.ThresholdDialog.OnBtnSureClickedListener listener) {
        sureClickedListener = listener;
    }

    public ThresholdListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
