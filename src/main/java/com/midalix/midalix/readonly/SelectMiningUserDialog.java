/*
 * Shows a dialog listing accounts and reports to one listener either the picked account or a
 * request to search. onCreate builds the list, the adapter and the click handlers. showUsers shows
 * the dialog and then replaces the list contents and refreshes the adapter. Both outcomes dismiss
 * the dialog before calling the listener.
 */
package com.midalix.midalix.readonly;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfo2;

import unnamed.BaseDialog;

public class SelectMiningUserDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    /**
     * Created in onCreate and handed to the adapter by reference, so showUsers changes the
     * adapter's data directly through this list.
     */
    private List<AccountInfo2> users;
    private SelectMiningUserAdapter adapter;
    public OnSelectMiningUserDialogListener listener;

    public SelectMiningUserDialog(Context context) {
        //noinspection ResourceType
        super(context, R.style.dialog);
        this.context = context;
    }

    public void showUsers(List<AccountInfo2> users) {
        // show() has to come first: a Dialog runs onCreate on its first show, and onCreate creates
        // users and adapter, which are still null before that.
        super.show();
        // Clearing before adding replaces the old contents, so calling showUsers again does not
        // stack a second copy of the accounts.
        this.users.clear();
        this.users.addAll(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_image_view) {
            dismiss();
        } else if (v.getId() == R.id.select_mining_user_search) {
            // The search screen lists the same users with a filter; its pick comes back to the
            // listener's screen.
            dismiss();
            if (listener != null) {
                listener.onSearchMiner();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_mining_user);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        // A fresh list and adapter are built each time onCreate runs, and showUsers fills this
        // list.
        users = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        this.adapter = new SelectMiningUserAdapter(context, users);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemEventListener(new SelectMiningUserAdapter.OnItemEventListener() {
            @Override
            public void onUserSelected(AccountInfo2 account) {
                // The dialog is dismissed before the listener runs, so the listener can open other
                // screens without this dialog still on top.
                dismiss();
                if (listener != null) {
                    listener.onMinerSelected(account);
                }
            }
        });

        findViewById(R.id.close_image_view).setOnClickListener(this);
        findViewById(R.id.select_mining_user_search).setOnClickListener(this);
    }

    public void setOnSelectMiningUserDialogListener(OnSelectMiningUserDialogListener listener) {
        this.listener = listener;
    }

    public interface OnSelectMiningUserDialogListener {
        void onMinerSelected(AccountInfo2 account);

        void onSearchMiner();
    }

}
