package unnamed;

import android.content.Context;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.security.MaintainerCommandDialog;

/**
 * The maintainer-password menu of the security settings: "update" reports onOpenMaintainer,
 * "close" reports onOpenCloseMaintainer; either closes the popup. The caller sets the content view and wires both
 * buttons to this popup.
 */
public final class MaintainerCommandPopup extends BasePopupWindow implements View.OnClickListener {
    public MaintainerCommandDialog.OnMaintainerCommandDialogListener listener;

    public MaintainerCommandPopup(Context context) {
        super(context);
    }

    public void setOnMaintainerCommandDialogListener(MaintainerCommandDialog.OnMaintainerCommandDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        dismiss();
        if (listener == null) {
            return;
        }
        if (id == R.id.maintainerCommandDialogBtnUpdate) {
            listener.onOpenMaintainer();
        } else if (id == R.id.maintainerCommandDialogBtnClose) {
            listener.onOpenCloseMaintainer();
        }
    }
}
