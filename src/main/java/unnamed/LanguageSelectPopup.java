/*
 * Shows a full-width popup that lists five report languages. A tap on a language row passes its
 * localized display name and a locale code to the registered listener. Any tap on a handled view,
 * including the backdrop, dismisses the popup. The constructor inflates the layout and makes this
 * object the click handler for the five buttons and the backdrop, so onClick only sees those
 * views. The listener is set afterwards through setOnLanguageSelectListener and may stay null, in
 * which case taps only close the popup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportSelectLanguageDialog;

public final class LanguageSelectPopup
extends BasePopupWindow
implements View.OnClickListener {
    public final AddMiningReportActivity activity;
    /**
     * Not final and null until set; each branch of onClick checks it before calling it.
     */
    public MiningReportSelectLanguageDialog.OnLanguageSelectListener listener;
    public final TTFTextView cnButton;
    public final TTFTextView twButton;
    public final TTFTextView enButton;
    public final TTFTextView esButton;
    public final TTFTextView uaButton;
    /**
     * The icon views are only looked up and stored; no click handler is attached to them here.
     */
    public final SkinImageView cnIcon;
    public final SkinImageView twIcon;
    public final SkinImageView enIcon;
    public final SkinImageView esIcon;
    public final SkinImageView uaIcon;

    public LanguageSelectPopup(AddMiningReportActivity activity) {
        super(activity);
        this.activity = activity;
        // -1 makes the popup as wide as its parent.
        this.setWidth(-1);
        // Inflated without a parent; the inflated view becomes the popup's whole content.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.mining_report_select_language_layout, null);
        this.setContentView(inflate);
        this.cnButton = (TTFTextView)inflate.findViewById(R.id.miningReportSelectionCnButton);
        this.cnButton.setOnClickListener(this);
        this.twButton = (TTFTextView)inflate.findViewById(R.id.miningReportSelectionTwButton);
        this.twButton.setOnClickListener(this);
        this.enButton = (TTFTextView)inflate.findViewById(R.id.miningReportSelectionEnButton);
        this.enButton.setOnClickListener(this);
        this.esButton = (TTFTextView)inflate.findViewById(R.id.miningReportSelectionEsButton);
        this.esButton.setOnClickListener(this);
        this.uaButton = (TTFTextView)inflate.findViewById(R.id.miningReportSelectionUaButton);
        this.uaButton.setOnClickListener(this);
        this.cnIcon = (SkinImageView)inflate.findViewById(R.id.miningReportSelectionCnIcon);
        this.twIcon = (SkinImageView)inflate.findViewById(R.id.miningReportSelectionTwIcon);
        this.enIcon = (SkinImageView)inflate.findViewById(R.id.miningReportSelectionEnIcon);
        this.esIcon = (SkinImageView)inflate.findViewById(R.id.miningReportSelectionEsIcon);
        this.uaIcon = (SkinImageView)inflate.findViewById(R.id.miningReportSelectionUaIcon);
        // The backdrop gets the same handler, but its id matches no language branch, so a tap on
        // it only dismisses the popup.
        inflate.findViewById(R.id.miningReportSelectLanguageTransBack).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.miningReportSelectionCnButton) {
            if (this.listener != null) {
                // Each branch sends the display name from string resources together with a fixed
                // locale code; this one sends zh_CN.
                this.listener.onLanguageSelected(ResourceUtils.getString(this.activity, R.string.Chinese_Simplified), "zh_CN");
            }
        } else if (view.getId() == R.id.miningReportSelectionTwButton) {
            if (this.listener != null) {
                this.listener.onLanguageSelected(ResourceUtils.getString(this.activity, R.string.Chinese_Traditional), "zh_TW");
            }
        } else if (view.getId() == R.id.miningReportSelectionEnButton) {
            if (this.listener != null) {
                this.listener.onLanguageSelected(ResourceUtils.getString(this.activity, R.string.English), "en_US");
            }
        } else if (view.getId() == R.id.miningReportSelectionEsButton) {
            if (this.listener != null) {
                this.listener.onLanguageSelected(ResourceUtils.getString(this.activity, R.string.Language_Es), "es_ES");
            }
        } else if (view.getId() == R.id.miningReportSelectionUaButton && this.listener != null) {
            this.listener.onLanguageSelected(ResourceUtils.getString(this.activity, R.string.Language_Ua), "uk_UK");
        }
        // Runs on every click, including backdrop taps and taps made while no listener is set.
        this.dismiss();
    }

    public void setOnLanguageSelectListener(MiningReportSelectLanguageDialog.OnLanguageSelectListener onLanguageSelectListener) {
        this.listener = onLanguageSelectListener;
    }

}
