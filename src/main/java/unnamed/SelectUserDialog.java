/*
 * Dialog that lists accounts with a per-item selection, a select-all toggle and a search field,
 * and passes the list to a listener on confirm. onCreate runs on first show and builds the lists,
 * adapter and view references, which is why setUsers calls show before it touches them. Each
 * AccountInfo2 carries its own selected flag. The visibility of allCheckboxIcon doubles as the
 * select-all state, kept in step by setUsers, the adapter's item callback and the select-all
 * click.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.earnings.chart.MiningUserDialog;

import java.util.ArrayList;
import java.util.List;

public final class SelectUserDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public MiningUserDialog.OnMiningUserSelectDialogListener onMiningUserSelectDialogListener;
    public MiningUserSelectAdapter selectAdapter;
    /**
     * Holds the same items as users, so which entries are chosen is read from each item's flag,
     * not from membership in this list.
     */
    public ArrayList selectedUsers;
    public View llSelectAll;
    public final BaseActivity activity;
    public TTFEditText phoneInputView;
    /**
     * The adapter shares this list as its items, so refilling it and notifying the adapter redraws
     * the rows.
     */
    public ArrayList users;

    public SelectUserDialog(BaseActivity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    public final void setUsers(List selectedUsers) {
        // show must come first, because on first show it runs onCreate, which creates
        // phoneInputView, both lists and the adapter used below.
        show();
        this.phoneInputView.setText("");
        this.selectedUsers.clear();
        this.selectedUsers.addAll(selectedUsers);
        this.users.clear();
        this.users.addAll(selectedUsers);
        this.selectAdapter.notifyDataSetChanged();
        // An empty list leaves allSelected true, so the icon shows; with three users and one
        // unselected, the icon is hidden.
        boolean allSelected = true;
        for (int i = 0; i < this.selectedUsers.size(); i++) {
            if (!((AccountInfo2) this.selectedUsers.get(i)).isSelected()) {
                allSelected = false;
            }
        }
        this.llSelectAll.setVisibility(allSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onClick(View paramView) {
        int itemId = paramView.getId();
        if (itemId == R.id.selectAllLayout) {
            // The icon's current visibility decides the direction: visible means all are selected,
            // so this clears every flag; otherwise it sets them all.
            if (this.llSelectAll.getVisibility() == View.VISIBLE) {
                this.llSelectAll.setVisibility(View.INVISIBLE);
                for (int i = 0; i < this.selectedUsers.size(); i++) {
                    ((AccountInfo2) this.selectedUsers.get(i)).setSelected(false);
                }
            } else {
                this.llSelectAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < this.selectedUsers.size(); i++) {
                    ((AccountInfo2) this.selectedUsers.get(i)).setSelected(true);
                }
            }
            this.selectAdapter.notifyDataSetChanged();
            return;
        }
        if (itemId == R.id.btnCancel) {
            dismiss();
            return;
        }
        if (itemId == R.id.btnSure) {
            // The listener, if one is set, gets the whole selectedUsers list, and the dialog
            // closes either way.
            if (this.onMiningUserSelectDialogListener != null) {
                this.onMiningUserSelectDialogListener.onUsersSelected(this.selectedUsers);
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.mining_user_select_dialog);
        setWrapHeightWindow();
        setCanceledOnTouchOutside(true);
        // The lists are created before the adapter so the adapter can keep a reference to users.
        this.selectedUsers = new ArrayList();
        this.users = new ArrayList();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        MiningUserSelectAdapter adapter = new MiningUserSelectAdapter();
        adapter.activity = this.activity;
        adapter.items = this.users;
        this.selectAdapter = adapter;
        // The select-all icon follows the items: shown only while every item is selected.
        this.selectAdapter.setOnItemEventListener(() -> {
            boolean allSelected = true;
            for (int i = 0; i < this.selectedUsers.size(); i++) {
                if (!((AccountInfo2) this.selectedUsers.get(i)).isSelected()) {
                    allSelected = false;
                }
            }
            this.llSelectAll.setVisibility(allSelected ? View.VISIBLE : View.INVISIBLE);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.selectAdapter);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);
        findViewById(R.id.selectAllLayout).setOnClickListener(this);
        this.llSelectAll = findViewById(R.id.allCheckboxIcon);
        this.phoneInputView = findViewById(R.id.miningUserSelectDialogSearchInput);
        // Text changes and editor actions on the search field go to ListenerTextWatcher and
        // EditorActionHandler, each given this dialog.
        this.phoneInputView.addTextChangedListener(new ListenerTextWatcher(this, 28));
        this.phoneInputView.setOnEditorActionListener(new EditorActionHandler(this, 14));
    }

    public void setOnMiningUserSelectDialogListener(MiningUserDialog.OnMiningUserSelectDialogListener onMiningUserSelectDialogListener) {
        this.onMiningUserSelectDialogListener = onMiningUserSelectDialogListener;
    }
}
