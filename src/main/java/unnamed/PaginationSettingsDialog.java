/*
 * Shows a bottom-sheet dialog where miner pagination is switched on or off and a page size of 10,
 * 50, 100, 200 or 500 is chosen. Each option view carries its size as an Integer tag, which drives
 * its label, the selection highlight and the value saved under miners_pagination_limit. show
 * reloads the switch state and stored limit, dimming the options when pagination is off. onClick
 * ignores dimmed options, saves the choice and reports it to the listener. show and dismiss also
 * reveal and hide the host activity's transBg view when the context is MainActivity or
 * ReadOnlyMainActivity.
 */
package unnamed;

import com.midalix.midalix.miners.pagination.PaginationSettingsBottomDialog;
import android.content.Context;
import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.pagination.PaginationSettingsBottomDialog.OnPaginationSettingDialogListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.util.ArrayList;

public final class PaginationSettingsDialog extends SkinAwareDialog implements View.OnClickListener {

    public final Context context;

    public final ArrayList limitViews;

    public final SwitchButton switchButton;

    public PaginationSettingsBottomDialog.OnPaginationSettingDialogListener paginationListener;

    public PaginationSettingsDialog(Context context) {
        super(context, R.style.TransparentBottomSheetDialogTheme);
        this.context = context;
        setContentView(R.layout.miners_pagination_settings_bottom_dialog_layout);
        TTFTextView limit10View = (TTFTextView) findViewById(R.id.minersPaginationLimit10);
        TTFTextView limit50View = (TTFTextView) findViewById(R.id.minersPaginationLimit50);
        TTFTextView limit100View = (TTFTextView) findViewById(R.id.minersPaginationLimit100);
        TTFTextView limit200View = (TTFTextView) findViewById(R.id.minersPaginationLimit200);
        TTFTextView limit500View = (TTFTextView) findViewById(R.id.minersPaginationLimit500);
        // The tag is the page size itself; the label loop, highlightLimit and onClick all read it
        // back as an Integer.
        limit10View.setTag(10);
        limit50View.setTag(50);
        limit100View.setTag(100);
        limit200View.setTag(200);
        limit500View.setTag(500);
        limit10View.setOnClickListener(this);
        limit50View.setOnClickListener(this);
        limit100View.setOnClickListener(this);
        limit200View.setOnClickListener(this);
        limit500View.setOnClickListener(this);
        ArrayList arr = new ArrayList();
        this.limitViews = arr;
        arr.add(limit10View);
        arr.add(limit50View);
        arr.add(limit100View);
        arr.add(limit200View);
        arr.add(limit500View);
        int i = 0;
        while (i < arr.size()) {
            TTFTextView limitView = (TTFTextView) arr.get(i);
            // Each label is the Miners_Per_Page format string filled with the option's tag, so the
            // 100 option shows that text with 100 in its placeholder.
            String pageSizeFormat = ResourceUtils.getString(context, R.string.Miners_Per_Page);
            Object[] formatArgs = new Object[1];
            formatArgs[0] = limitView.getTag();
            limitView.setText(String.format(pageSizeFormat, formatArgs));
            i++;
        }
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.minersPaginationSwitchButton);
        this.switchButton = switchButton;
        switchButton.setOnCheckedChangeListener(new PaginationSwitchListener(this));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        Context context = this.context;
        if (context instanceof MainActivity) {
            ViewUtils.hideView(((MainActivity) context).transBg);
        } else if (context instanceof ReadOnlyMainActivity) {
            ViewUtils.hideView(((ReadOnlyMainActivity) context).transBg);
        }
    }

    /** Stores the chosen page size and marks the matching option as selected. */
    public final void highlightLimit(int limit) {
        // The limit is saved before restyling, so calling this from show writes the stored value
        // back unchanged.
        SettingsPrefs.putInt(limit, "miners_pagination_limit");
        for (int i = 0; i < this.limitViews.size(); i++) {
            TTFTextView limitView = (TTFTextView) this.limitViews.get(i);
            // A limit outside the five tags matches no option and leaves all of them in the normal
            // style.
            if (((Integer) limitView.getTag()).intValue() == limit) {
                limitView.setTextColorById(R.color.pool_text_color_select);
                limitView.setBackgroundResource(R.drawable.add_worker_text_back);
            } else {
                limitView.setTextColorById(R.color.pool_text_color_hard);
                limitView.setBackgroundResource(R.drawable.calendar_tab_back_normal);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Options are dimmed (alpha below 1) while pagination is switched off
        if (v.getId() != R.id.minersPaginationLimit10 &&
                v.getId() != R.id.minersPaginationLimit50 &&
                v.getId() != R.id.minersPaginationLimit100 &&
                v.getId() != R.id.minersPaginationLimit200 &&
                v.getId() != R.id.minersPaginationLimit500 ||
                v.getAlpha() < 1.0f) {
            return;
        }
        // Only the five option ids reach this point, and each has an Integer tag set in the
        // constructor.
        int i = (Integer) v.getTag();
        highlightLimit(i);
        // The listener must be set through setOnPaginationSettingDialogListener before an option
        // is clicked; otherwise this call throws NullPointerException.
        this.paginationListener.onLimitSelected(i);
    }

    public void setOnPaginationSettingDialogListener(PaginationSettingsBottomDialog.OnPaginationSettingDialogListener onPaginationSettingDialogListener) {
        this.paginationListener = onPaginationSettingDialogListener;
    }

    @Override
    public final void show() {
        super.show();
        Context context = this.context;
        if (context instanceof MainActivity) {
            ViewUtils.showView(((MainActivity) context).transBg);
        } else if (context instanceof ReadOnlyMainActivity) {
            ViewUtils.showView(((ReadOnlyMainActivity) context).transBg);
        }
        // The switch and dimming are read again on every show, so the dialog reflects settings
        // that changed while it was hidden.
        boolean z = SettingsPrefs.getBoolean("miners_pagination_is_open");
        this.switchButton.setChecked(z);
        for (int i = 0; i < this.limitViews.size(); i++) {
            ((TTFTextView) this.limitViews.get(i)).setAlpha(z ? 1.0f : 0.4f);
        }
        highlightLimit(SettingsPrefs.getInt("miners_pagination_limit"));
    }
}
