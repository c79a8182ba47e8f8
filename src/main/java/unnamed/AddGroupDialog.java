/*
 * Shows a dialog with a title, an optional tips line and a one-line text field, and passes the
 * trimmed text to a registered listener when the confirm button is pressed. onCreate inflates the
 * layout and binds the views. show() and showWithText() both call super.show() first, because
 * Dialog runs onCreate on the first show and the views must exist before they are filled. Both
 * then clear the field and post an InputFocusRunnable after a delay. Confirm does not close the
 * dialog itself; the listener receives the dialog so it can dismiss it. A listener must be set
 * before confirm is pressed, because onClick calls it without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.dialog.AddGroupDialog.OnAddGroupListener;

public final class AddGroupDialog extends SkinAwareDialog2 implements View.OnClickListener {

    /**
     * Set to the group item passed to showWithText and reset to null by show(), so it reflects
     * which of the two entry points last opened the dialog.
     */
    public GroupItem mPendingCallback;

    public TTFTextView mTitleView;
    public TTFTextView mTipsView;
    public TTFEditText mInputField;

    public AddGroupDialog.OnAddGroupListener mAddGroupListener;

    // When set, the confirm button accepts an empty name as well
    public Object mEditTag;

    public AddGroupDialog(Context context) {
        super(context, R.style.dialog);
    }

    public interface OnAddGroupListener {
        void onAddGroup(String name, AddGroupDialog dialog);
    }

    public void setOnAddGroupListener(AddGroupDialog.OnAddGroupListener listener) {
        mAddGroupListener = listener;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_dialog);
        setWrapHeightWindow();
        mTitleView = findViewById(R.id.title);
        mTipsView = findViewById(R.id.tips);
        mInputField = findViewById(R.id.newGroupName);
        mInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // IME_ACTION_DONE makes the keyboard offer a done key. The editor action for that key goes
        // to an EditorActionHandler built with this dialog and mode 2.
        mInputField.setOnEditorActionListener(new EditorActionHandler(this, 2));
        findViewById(R.id.btnSure).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    public final void showWithText(String title, String tips, String inputPlaceHolder, GroupItem groupItem) {
        super.show();
        // The views stay null until onCreate has run. The super.show() call above triggers
        // onCreate on the first show, so the views are normally filled here.
        if (mTitleView != null && mTipsView != null && mInputField != null) {
            mTitleView.setText(title);
            // A null or empty tips string hides the tips view entirely. Any other tips text is
            // capped at two lines and ends in an ellipsis.
            if (TextUtils.isEmpty(tips)) {
                mTipsView.setVisibility(View.GONE);
            } else {
                mTipsView.setVisibility(View.VISIBLE);
                mTipsView.setText(tips);
                mTipsView.setMaxLines(2);
                mTipsView.setEllipsize(TextUtils.TruncateAt.END);
            }
            mInputField.setInputType(InputType.TYPE_CLASS_TEXT);
            mInputField.setHint(inputPlaceHolder);
            // Clearing the text means a reopened dialog never keeps the previous entry.
            mInputField.setText("");

            mPendingCallback = groupItem;
            // Runs the focus runnable in mode 1 after 200 ms, once the dialog window has been
            // shown.
            mInputField.postDelayed(new InputFocusRunnable(this, 1), 200L);
        }
    }

    @Override
    public final void show() {
        super.show();
        if (mTitleView != null && mTipsView != null && mInputField != null) {
            mTitleView.setText(ResourceUtils.getString(getContext(), R.string.Add_New_Group));
            String tips = ResourceUtils.getString(getContext(), R.string.Add_New_Group_Tips);
            String accountName = SettingsPrefs.getString("account_name");
            String accountDescription = SettingsPrefs.getString("account_description");
            // Every '*' in the tips template is replaced by the account name, formatted from the
            // stored name and description.
            mTipsView.setText(tips.replace("*", AccountItem.formatAccountName(getContext(), accountName, accountDescription)));

            // A single line with a middle ellipsis keeps both ends of a long account name visible.
            mTipsView.setMaxLines(1);
            mTipsView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            mInputField.setInputType(InputType.TYPE_CLASS_TEXT);
            mInputField.setHint(ResourceUtils.getString(getContext(), R.string.Input_Group_Name_Placeholder));
            mInputField.setText("");

            mPendingCallback = null;
            // This entry point uses mode 0 and a shorter 100 ms delay.
            mInputField.postDelayed(new InputFocusRunnable(this, 0), 100L);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (mInputField != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The field's window token tells the input method which window's keyboard to hide.
            if (imm != null && mInputField != null) {
                imm.hideSoftInputFromWindow(mInputField.getWindowToken(), 0);
            }
        }
    }

    @Override public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnSure) {
            // When mEditTag is set, an empty trimmed string is passed on too. Otherwise a name
            // that trims to nothing, such as three spaces, is ignored and the dialog stays open.
            if (mEditTag != null) {
                mAddGroupListener.onAddGroup(mInputField.getText().toString().trim(), this);
            } else {
                if (mInputField.getText().toString().trim().length() <= 0) return;
                mAddGroupListener.onAddGroup(mInputField.getText().toString().trim(), this);
            }
        } else if (viewId == R.id.btnCancel) {
            this.dismiss();
        }
    }
}
