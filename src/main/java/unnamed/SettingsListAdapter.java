/*
 * Backs a RecyclerView for three screens. The mode fixed at construction chooses the activity
 * type, the list that is read, the row layout and holder, and how a row is bound. Each method
 * casts the stored activity to the type its mode needs, so a mode paired with the wrong activity
 * throws ClassCastException. In both coin modes, rows whose item has hidden set are drawn as the
 * selected coin. Every row gets a click listener that carries its item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import java.util.Locale;

public final class SettingsListAdapter extends ItemAdapter {
    // 0: coins of the alarm settings, 1: coins of the read-only alarm settings, otherwise: accounts
    public final int mode;
    /**
     * Held as the base type and cast on each call; it supplies the data list and also the context
     * for inflating rows and loading images.
     */
    public final BaseActivity activity;

    public SettingsListAdapter(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                return ((AlarmSettingsActivity) activity).alarmSettingsList.size();
            }
            case 1: {
                return ((ReadOnlyAlarmSettingsActivity) activity).currencyList.size();
            }
            default: {
                return ((SelectAccountActivity) activity).filteredAccounts.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In both coin modes each position is its own view type, so a holder is reused only for
        // the same position. The account mode keeps the default single type.
        switch (mode) {
            case 0: {
                return position;
            }
            case 1: {
                return position;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // Both coin modes inflate settings_coin_item but wrap it in different holders.
                // attachToRoot is false because RecyclerView attaches the row itself.
                View view = LayoutInflater.from((AlarmSettingsActivity) activity).inflate(R.layout.settings_coin_item, parent, false);
                return new CoinViewHolder(view);
            }
            case 1: {
                View item = LayoutInflater.from(
                        (ReadOnlyAlarmSettingsActivity) activity).inflate(R.layout.settings_coin_item, parent, false);
                return new ReadOnlyAlarmSettingsViewHolder(item);
            }
            default: {
                View view = LayoutInflater.from((SelectAccountActivity) activity)
                        .inflate(R.layout.setting_account_item, parent, false);
                return new SelectAccountViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                var activity = (AlarmSettingsActivity) this.activity;
                // Elements of alarmSettingsList are cast to SoundLevels here, while the read-only
                // list already yields that type.
                SoundLevels settings = (SoundLevels) activity.alarmSettingsList.get(position);
                var coinViewHolder = (CoinViewHolder) holder;

                TTFTextView coinName = coinViewHolder.coinNameView;
                coinName.setText(settings.lev50FileLabel);
                ImageLoader.load(activity, ImageLoader.toUrl(settings.lev20FileLabel),
                        coinViewHolder.coinImage);

                // The selected coin gets the fade background, white text and the activity's
                // scale-in animation. Other rows get a white background, zero elevation and the
                // activity's tip color.
                if (settings.hidden) {
                    coinViewHolder.itemLayout.setBackgroundResource(R.drawable.coins_fade_back);
                    coinName.setTextColorById(R.color.text_color_white);
                    coinViewHolder.couponsRoot.startAnimation(activity.scaleInAnimation);
                } else {
                    var itemLayout = coinViewHolder.itemLayout;
                    itemLayout.setBackgroundResource(R.color.common_back_white_color);
                    itemLayout.setElevation(0);
                    coinName.setTextColorById(activity.tipColor);
                }

                holder.itemView.setOnClickListener(new DispatchingClickListener(1, this, settings));
                break;
            }
            case 1: {
                ReadOnlyAlarmSettingsActivity activity = (ReadOnlyAlarmSettingsActivity) this.activity;
                SoundLevels soundLevels = activity.currencyList.get(position);

                ReadOnlyAlarmSettingsViewHolder itemHolder = (ReadOnlyAlarmSettingsViewHolder) holder;

                TTFTextView nameTextView = itemHolder.nameText;

                // Upper-casing under the English locale keeps names independent of the device
                // language; for example, "i" still becomes "I" on a Turkish device.
                nameTextView.setText(soundLevels.lev50FileLabel.toUpperCase(Locale.ENGLISH));
                ImageLoader.load(activity, ImageLoader.toUrl(soundLevels.lev20FileLabel),
                        itemHolder.currencyIcon);

                if (soundLevels.hidden) {
                    View contentLayout = itemHolder.contentLayout;
                    contentLayout.setBackgroundResource(R.drawable.coins_fade_back);
                    // The selected row is lifted 5 dp, converted to pixels for the screen density.
                    // Unselected rows are set back to 0 so they show no lift.
                    contentLayout.setElevation(DensityUtils.dpToPx(activity, 5));
                    nameTextView.setTextColorById(R.color.text_color_white);
                    itemHolder.fadeBack.startAnimation(activity.scaleAnimation);
                } else {
                    View contentLayout = itemHolder.contentLayout;
                    contentLayout.setBackgroundResource(R.color.common_back_white_color);
                    contentLayout.setElevation(DensityUtils.dpToPx(activity, 0));
                    nameTextView.setTextColorById(R.color.pool_text_color_hard);
                }

                // The tapped coin becomes the selected one and is shown.
                holder.itemView.setOnClickListener(new ClickListener(this, soundLevels, 2));
                break;
            }
            default: {
                var accountViewHolder = (SelectAccountViewHolder) holder;
                var activity = (SelectAccountActivity) this.activity;
                AccountInfo2 walletItem = activity.filteredAccounts.get(position);
                String accountName = walletItem.getName();
                String accountDescription = walletItem.getDescription();

                accountViewHolder.accountName.setText(accountName);
                // An empty or null description shows the No_Description text in parentheses.
                // Otherwise the row reads, for example, "(Description：Main rig)" with a full-width
                // colon, and the closing parenthesis is passed to appendAndSet together with the
                // view.
                if(TextUtils.isEmpty(accountDescription)) {
                    accountViewHolder.descriptionText.setText("("+ResourceUtils.getString(activity, R.string.No_Description)+")");
                } else {
                    TTFTextView descriptionText = accountViewHolder.descriptionText;
                    StringUtils.appendAndSet(new StringBuilder("(").append(ResourceUtils.getString(activity, R.string.Description)).append("：").append(walletItem.getDescription()), ")", descriptionText);
                }
                holder.itemView.setOnClickListener(new ClickListener(this, walletItem, 6));
                break;
            }
        }
    }
}
