/*
 * Five option views carry their limits, 10, 50, 100, 200 and 500, as Integer tags. The tags supply
 * both the label text and the match against the stored limit. Turning the switch writes at once
 * and dims the options to alpha 0.4 when off, and onClick treats that alpha as disabled. show()
 * reloads both stored values into the views and shows the host activity's backdrop, which
 * dismiss() hides.
 */
package com.midalix.midalix.miners.pagination;

import android.content.Context;
import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseBottomDialog;

/**
 * Bottom sheet that turns miner pagination on or off and picks the page size. Both choices are
 * stored in SettingsPrefs under "miners_pagination_is_open" and "miners_pagination_limit".
 */
public class PaginationSettingsBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    private final Context context;
    private final List optionViews;
    private final SwitchButton limitSwitch;

    public PaginationSettingsBottomDialog(Context context) {
        super(context, R.style.M3BottomSheetDialog);
        this.context = context;

        setContentView(R.layout.dialog_pagination_settings);

        TTFTextView option10 = findViewById(R.id.tv_10);
        TTFTextView option50 = findViewById(R.id.tv_50);
        TTFTextView option100 = findViewById(R.id.tv_100);
        TTFTextView option200 = findViewById(R.id.tv_200);
        TTFTextView option500 = findViewById(R.id.tv_500);

        // The tags are boxed Integers. selectLimit and onClick read them back with an int cast,
        // and the label loop formats them into text.
        option10.setTag(10);
        option50.setTag(50);
        option100.setTag(100);
        option200.setTag(200);
        option500.setTag(500);

        option10.setOnClickListener(this);
        option50.setOnClickListener(this);
        option100.setOnClickListener(this);
        option200.setOnClickListener(this);
        option500.setOnClickListener(this);

        optionViews = new ArrayList();
        optionViews.add(option10);
        optionViews.add(option50);
        optionViews.add(option100);
        optionViews.add(option200);
        optionViews.add(option500);

        // Each label is the resource format string with that option's tag substituted.
        for (int i = 0; i < optionViews.size(); i++) {
            ((TTFTextView) optionViews.get(i)).setText(String.format(ResourceUtils.getString(context, R.string.miners_pagination_settings_number), ((TTFTextView) optionViews.get(i)).getTag()));
        }

        limitSwitch = findViewById(R.id.sb_control);

        limitSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                SettingsPrefs.putBoolean("miners_pagination_is_open", checked);

                // Turning on with a stored limit of 0 stores and selects 10. onLimitSelected is
                // not called for that default.
                if (checked && SettingsPrefs.getInt("miners_pagination_limit") == 0) {
                    selectLimit(10);
                }

                // The 0.4 alpha doubles as the disabled state that onClick checks.
                for (int i = 0; i < optionViews.size(); i++) {
                    ((TTFTextView) optionViews.get(i)).setAlpha(checked ? 1 : 0.4f);
                }

                if (listener != null) {
                    listener.onOpenChanged(checked);
                }
            }
        });
    }

    /**
     * Stores the limit, then styles the matching option as selected and the rest as normal. A
     * limit that matches no option, such as 0, is still stored and leaves all five normal.
     */
    private void selectLimit(int limit) {
        SettingsPrefs.putInt(limit, "miners_pagination_limit");

        for (int i = 0; i < optionViews.size(); i++) {
            TTFTextView optionView = ((TTFTextView) optionViews.get(i));

            if ((int) optionView.getTag() == limit) {
                optionView.setTextColorById(R.color.ocean_blue);
                optionView.setBackgroundResource(R.drawable.bg_pagination_option_selected);
            } else {
                optionView.setTextColorById(R.color.dark_navy_blue);
                optionView.setBackgroundResource(R.drawable.bg_pagination_option_normal);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The dimming backdrop belongs to MainActivity or ReadOnlyMainActivity. Any other context
        // leaves it untouched.
        if (context instanceof MainActivity) {
            ViewUtils.hideView(((MainActivity) context).transBg);
        } else if (context instanceof ReadOnlyMainActivity) {
            ViewUtils.hideView(((ReadOnlyMainActivity) context).transBg);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_10 || viewId == R.id.tv_50 || viewId == R.id.tv_100 || viewId == R.id.tv_200 || viewId == R.id.tv_500) {
            // Dimmed options, meaning those with pagination off, ignore taps.
            if (v.getAlpha() < 1) {
                return;
            }

            int limit = (int) v.getTag();
            selectLimit(limit);
            // Unlike onOpenChanged, this call has no null check, so a listener must be set before
            // options are tapped.
            listener.onLimitSelected(limit);
        }
    }

    public interface OnPaginationSettingDialogListener {
        void onLimitSelected(int limit);

        void onOpenChanged(boolean isOpen);
    }

    private OnPaginationSettingDialogListener listener;

    public void setOnPaginationSettingDialogListener(OnPaginationSettingDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 显示对话框
     */
    @Override
    public void show() {
        super.show();

        if (context instanceof MainActivity) {
            ViewUtils.showView(((MainActivity) context).transBg);
        } else if (context instanceof ReadOnlyMainActivity) {
            ViewUtils.showView(((ReadOnlyMainActivity) context).transBg);
        }

        // Syncs the switch and the option alpha with the stored state each time the sheet opens.
        boolean opened = SettingsPrefs.getBoolean("miners_pagination_is_open");
        limitSwitch.setChecked(opened);

        for (int i = 0; i < optionViews.size(); i++) {
            ((TTFTextView) optionViews.get(i)).setAlpha(opened ? 1 : 0.4f);
        }

        // Writes the stored limit back unchanged while restyling the options to match it.
        selectLimit(SettingsPrefs.getInt("miners_pagination_limit"));
    }
}
