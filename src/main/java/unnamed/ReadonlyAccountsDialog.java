/*
 * Dialog that shows a title and a content text and closes when its confirm button is tapped.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class ReadonlyAccountsDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public TTFTextView titleView;

    public TTFTextView contentView;

    public ReadonlyAccountsDialog(BaseActivity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button gets this listener, so any other id is ignored.
        int vId = v.getId();
        if(vId == R.id.readonlyAccountsDisplayDialogConfirmButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_readonly_display_accounts);
        setWrapHeightWindow();
        // The views are looked up only in onCreate, so titleView and contentView stay null until
        // the dialog has been created.
        contentView = (TTFTextView) findViewById(R.id.readonlyAccountsDisplayDialogContent);
        findViewById(R.id.readonlyAccountsDisplayDialogConfirmButton).setOnClickListener(this);
        titleView = (TTFTextView) findViewById(R.id.readonlyAccountsDisplayDialogTitle);
    }
}
