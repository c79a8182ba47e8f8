/*
 * Shows a full-width dialog that lists currency threshold options in a RecyclerView under a title.
 * showOptions shows the dialog, sets the title and copies each option's current selection into its
 * change selection, so a pending choice starts from what is active now. It then refills the list
 * that the adapter holds by reference. The sure button only notifies the listener, leaving the
 * dialog open for the listener to handle. Without a listener, the button simply dismisses.
 */
package com.midalix.midalix.settings.payout.dialog_threshold;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

import unnamed.MultiItemAdapter;

import unnamed.CurrencyThresholdItem;

public class ThresholdDialog extends BaseDialog implements View.OnClickListener {


    private TTFTextView titleText;
    private MultiItemAdapter adapter;
    private ArrayList<CurrencyThresholdItem> items;
    private OnBtnSureClickedListener listener;

    public ThresholdDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void showOptions(String title, List<CurrencyThresholdItem> options) {
        super.show();
        // titleText is set in onCreate, so this returns when show did not create the views,
        // leaving the list unfilled.
        if (titleText == null) return;
        titleText.setText(title);
        items.clear();
        for (int i = 0; i < options.size(); i++) {
            // The options are mutated in place, so the caller's objects carry the reset pending
            // selection.
            options.get(i).setChangeSelect(options.get(i).isCurrentSelect());
        }
        items.addAll(options);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onBtnSureClicked();
            } else {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threshold_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int[] ss = DensityUtils.getScreenSize();
            lp.width = ss[0];
            window.setAttributes(lp);
        }
        // Touching outside the dialog cancels it without notifying the listener.
        setCanceledOnTouchOutside(true);
        titleText = findViewById(R.id.text_title);
        TTFTextView sureButton = findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new ArrayList<>();
        // items is the instance the adapter reads. showOptions therefore clears and refills it
        // rather than assigning a new list.
        adapter = new MultiItemAdapter(1, getContext(), items);
        recyclerView.setAdapter(adapter);

    }

    public void setOnBtnSureClickedListener(OnBtnSureClickedListener onBtnSureClickedListener) {
        this.listener = onBtnSureClickedListener;
    }

    public interface OnBtnSureClickedListener {
        void onBtnSureClicked();
    }
}
