/*
 * Binds login device records into rows that show an icon, the device name, a detail line and
 * badges, and forwards row and button taps to a listener. The caller assigns the public context
 * and data fields and sets the listener. The adapter reads the list on each bind and uses the
 * context to inflate rows. Each bind resets badge and button visibility before choosing what to
 * show, because rows are recycled and would otherwise keep a previous device's state.
 */
package com.midalix.midalix.settings.security.device_manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import unnamed.DateFormatter;
import unnamed.LoginDeviceInfo;
import unnamed.ResourceUtils;

import java.util.List;

public class LoginDeviceAdapter extends RecyclerView.Adapter<LoginDeviceAdapter.LoginDeviceViewHolder> {
    /**
     * Used to inflate rows and look up strings, so it must be assigned before the list is first
     * laid out.
     */
    public Context context;
    private OnItemLoginDeviceEventListener listener;
    /**
     * The caller's list itself; the caller fills it and notifies the adapter.
     */
    public List<LoginDeviceInfo> data;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(LoginDeviceViewHolder holder, final int position) {
        final LoginDeviceInfo device = data.get(position);

        // Only the exact strings "iOS" and "Android" pick the mobile icon; any other value,
        // including null, picks the computer icon.
        if ("iOS".equals(device.getOperating_system()) || "Android".equals(device.getOperating_system())) {
            holder.iconView.setImageResource(R.drawable.icon_login_device_mobile);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_login_device_computer);
        }

        holder.deviceNameView.setText(device.getDevice_name());
        StringBuilder sb = new StringBuilder();

        // A sign-in type of "0" means password; any other value, including null, is shown as QR
        // code sign-in.
        if ("0".equals(device.getSignin_type())) {
            sb.append(ResourceUtils.getString(context, R.string.Sign_In_with_Password));
        } else {
            sb.append(ResourceUtils.getString(context, R.string.Sign_In_with_QR_Code));
        }

        // The detail line reads method, separator, location, separator, then either the
        // current-device label or the last active time.
        sb.append(ResourceUtils.getString(context, R.string.Login_Device_Separator));
        sb.append(device.getSignin_location());
        sb.append(ResourceUtils.getString(context, R.string.Login_Device_Separator));
        if (device.isIs_current_device()) {
            sb.append(ResourceUtils.getString(context, R.string.current_device));
        } else {
            // Multiplies the active time by 1000 to turn seconds into milliseconds, then formats
            // it as year-month-day hours:minutes. The long literal 1000L makes the multiplication
            // happen in long arithmetic.
            sb.append(DateFormatter.formatTime(device.getActived_at() * 1000L, "yyyy-MM-dd HH:mm"));
        }

        holder.detailView.setText(sb.toString());
        // Every badge and the button row start hidden here, so a recycled row shows only what the
        // branch below turns back on.
        holder.currentDeviceView.setVisibility(View.GONE);

        holder.riskView.setVisibility(View.GONE);
        holder.riskContainer.setVisibility(View.GONE);
        // The current-device badge takes priority. The new-device badge and the trust button show
        // only for non-current devices whose flag is "0".
        if (device.isIs_current_device()) {
            holder.currentDeviceView.setVisibility(View.VISIBLE);
        } else if ("0".equals(device.getRisk_flag())) {
            holder.riskView.setVisibility(View.VISIBLE);
            holder.riskContainer.setVisibility(View.VISIBLE);
        }

        // The listener is called without a null check, so setOnItemLoginDeviceEventListener must
        // be called before rows can be clicked. The detail button and the whole row both open
        // details; the trust button sends trust at once.
        holder.firstActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceClick(device);
            }
        });
        holder.secondActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTrustDevice(device);
            }
        });
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceClick(device);
            }
        });
    }

    public void setOnItemLoginDeviceEventListener(OnItemLoginDeviceEventListener onItemLoginDeviceEventListener) {
        this.listener = onItemLoginDeviceEventListener;
    }

    @Override
    public LoginDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row gets its layout parameters, but does not attach the row,
        // since RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_login_device, parent , false);
        return new LoginDeviceViewHolder(view);
    }

    public interface OnItemLoginDeviceEventListener {
        void onDeviceClick(LoginDeviceInfo device);
        void onTrustDevice(LoginDeviceInfo device);
    }

    /**
     * Holds the row's views, which are found once at creation so binding does not search the
     * layout again.
     */
    static class LoginDeviceViewHolder extends RecyclerView.ViewHolder {

        SkinImageView iconView;
        TTFTextView deviceNameView;
        TTFTextView detailView;
        TTFTextView currentDeviceView;
        TTFTextView riskView;
        LinearLayout riskContainer;
        TTFTextView firstActionView;
        TTFTextView secondActionView;
        SkinLinearLayout rowView;

        public LoginDeviceViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.itemLoginDeviceSystemIcon);
            deviceNameView = itemView.findViewById(R.id.itemLoginDeviceName);
            detailView = itemView.findViewById(R.id.itemLoginDeviceDescription);
            currentDeviceView = itemView.findViewById(R.id.itemLoginDeviceCurrentDeviceTag);
            riskView = itemView.findViewById(R.id.itemLoginDeviceNewDeviceTag);
            riskContainer = itemView.findViewById(R.id.itemLoginDeviceButtonsLayout);
            secondActionView = itemView.findViewById(R.id.itemLoginDeviceTrustButton);
            firstActionView = itemView.findViewById(R.id.itemLoginDeviceCheckDetailButton);
            rowView = itemView.findViewById(R.id.itemLoginDeviceParentLayout);
        }
    }
}
