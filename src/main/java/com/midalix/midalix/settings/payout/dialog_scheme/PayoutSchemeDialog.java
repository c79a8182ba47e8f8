/*
 * Full-width dialog that lets the user pick a payout scheme for one coin and hands back the chosen
 * scheme string on confirm. onCreate builds the views and an empty list that it shares with a
 * MultiItemAdapter. showWithSchemes shows the dialog, then fills the title and the list once the
 * views exist. It marks each SettleModeInfo as selected when its getPayoutScheme equals the given
 * value. Confirm returns the first selected scheme, or null if none is selected, and then closes
 * the dialog.
 */
package com.midalix.midalix.settings.payout.dialog_scheme;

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

import unnamed.SettleModeInfo;

import unnamed.MultiItemAdapter;

public class PayoutSchemeDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView titleText;
    private MultiItemAdapter adapter;
    private OnBtnSureClickedListener sureListener;
    /**
     * Created in onCreate and shared with the adapter. showWithSchemes clears and refills it.
     */
    private ArrayList schemes;

    public PayoutSchemeDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void showWithSchemes(String coin, List schemes, String selected) {
        super.show();
        // titleText is assigned in onCreate. If it is still null, the title and rows are left
        // unfilled.
        if (this.titleText == null) {
            return;
        }
        this.titleText.setText(coin);
        this.schemes.clear();
        // Flags are written into the caller's objects. For example, schemes "A" and "B" with
        // selected "B" leave only B selected, and a null selected leaves none selected because
        // equals(null) is false.
        for (int i = 0; i < schemes.size(); i++) {
            ((SettleModeInfo) schemes.get(i)).setSelected(((SettleModeInfo) schemes.get(i)).getPayoutScheme().equals(selected));
        }
        this.schemes.addAll(schemes);
        this.adapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String selectedScheme = null;
                // The first selected entry wins. If none is selected, the listener receives null.
                for (int i = 0; i < this.schemes.size(); i++) {
                    if (((SettleModeInfo) this.schemes.get(i)).isSelected()) {
                        selectedScheme = ((SettleModeInfo) this.schemes.get(i)).getPayoutScheme();
                        break;
                    }
                }
                // A listener must be set before the button is pressed, because it is called
                // without a null check.
                this.sureListener.onSureClicked(selectedScheme);
                dismiss();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payout_scheme_dialog);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the window width from element 0 of DensityUtils.getScreenSize().
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        // A touch outside the dialog closes it without reporting anything to the listener.
        setCanceledOnTouchOutside(true);

        this.titleText = (TTFTextView) findViewById(R.id.tv_coin_name);
        findViewById(R.id.btn_sure).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.schemes = new ArrayList();
        // The adapter holds the same list instance that showWithSchemes clears and refills.
        this.adapter = new MultiItemAdapter(0, getContext(), this.schemes);
        recyclerView.setAdapter(this.adapter);
    }

    public void setOnBtnSureClickedListener(OnBtnSureClickedListener listener) {
        this.sureListener = listener;
    }

    public interface OnBtnSureClickedListener {
        void onSureClicked(String str);
    }
}
