/*
 * Popup menu offering two account commands: change description and change default currency. The
 * constructor inflates the menu layout, measures it, wires both buttons to this click handler and
 * gives the shadow view a 5 dp elevation. A click forwards to the registered listener, if there is
 * one, and then dismisses the popup. Each time the popup is shown, showAsDropDown sets the shadow
 * layout's alpha from the global theme mode.
 */
package unnamed;

import com.midalix.midalix.settings.accountlist.MiningUserCommandDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.settings.accountlist.MiningUserCommandDialog.OnMiningUserCommandDialogEventListener;

public final class MiningUserCommandPopup extends AppPopupWindow implements View.OnClickListener {
    public AccountInfo2 menuPresenter;
    public MiningUserCommandDialog.OnMiningUserCommandDialogEventListener listener;
    public final View contentView;
    public final View shadowViewLayout;

    public MiningUserCommandPopup(Context context) {
        super(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.menu_mining_user_command, null);
        // A measure spec of 0 is UNSPECIFIED, so the content reports its natural size before the
        // popup is first shown.
        this.contentView.measure(0, 0);
        setContentView(this.contentView);
        // Elevation is set in pixels, so 5 dp is converted for the device's density.
        this.contentView.findViewById(R.id.shadowView).setElevation(DensityUtils.dpToPx(context, 5.0f));
        this.contentView.findViewById(R.id.btnChangeDescription).setOnClickListener(this);
        this.contentView.findViewById(R.id.btnChangeDefaultCurrency).setOnClickListener(this);
        this.shadowViewLayout = this.contentView.findViewById(R.id.shadowViewLayout);
    }

    @Override
    public final View getContentView() {
        return this.contentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // The popup dismisses even when no listener is set, so either button always closes the
        // menu.
        if (id == R.id.btnChangeDescription) {
            if (this.listener != null) {
                this.listener.onChangeDescription();
            }
            dismiss();
        } else if (id == R.id.btnChangeDefaultCurrency) {
            if (this.listener != null) {
                this.listener.onChangeDefaultCurrency();
            }
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null leaves the buttons dismissing without a
     * callback.
     */
    public void setOnMiningUserCommandDialogEventListener(MiningUserCommandDialog.OnMiningUserCommandDialogEventListener miningUserCommandDialog$OnMiningUserCommandDialogEventListener) {
        this.listener = miningUserCommandDialog$OnMiningUserCommandDialogEventListener;
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View view, int i, int i2) {
        super.showAsDropDown(view, i, i2);
        int themeMode = ChainedCalcUtils.themeMode;
        View view2 = this.shadowViewLayout;
        // Theme mode 10002 gets a fully opaque shadow layout, and every other mode gets alpha 0.3;
        // this runs after the popup has been shown.
        if (themeMode == 10002) {
            view2.setAlpha(1.0f);
        } else {
            view2.setAlpha(0.3f);
        }
    }
}
