package com.midalix.midalix.settings.security.device_manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import device.LoginDevice;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.utils.DateUtils;
import com.midalix.midalix.utils.ResourceUtil;

import java.util.List;

/**
 * Lists login sessions. Each row shows a platform icon, the sign-in type, the location, and either
 * the current-device label or the last active time.
 */
public class LoginDeviceAdapter extends RecyclerView.Adapter<LoginDeviceAdapter.LoginDeviceViewHolder> {
    private Context context;
    private OnItemLoginDeviceEventListener listener;
    private List<LoginDevice> devices;

    public LoginDeviceAdapter(Context context, List<LoginDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(LoginDeviceViewHolder holder, final int position) {
        final LoginDevice device = devices.get(position);

        // Only the exact strings "iOS" and "Android" get the first icon. Any other value,
        // including null, gets the second.
        if ("iOS".equals(device.getOperating_system()) || "Android".equals(device.getOperating_system())) {
            holder.iconView.setImageResource(2131231271);
        } else {
            holder.iconView.setImageResource(2131231270);
        }

        holder.deviceNameView.setText(device.getDevice_name());
        StringBuilder sb = new StringBuilder();

        // A sign-in type of "0" picks one label. Any other value, including null, picks the other.
        if ("0".equals(device.getSignin_type())) {
            sb.append(ResourceUtil.getString(context, 2131821668));
        } else {
            sb.append(ResourceUtil.getString(context, 2131821669));
        }

        // The same separator resource goes between sign-in type, location and time.
        sb.append(ResourceUtil.getString(context, 2131820801));
        sb.append(device.getSignin_location());
        sb.append(ResourceUtil.getString(context, 2131820801));
        if (device.isIs_current_device()) {
            sb.append(ResourceUtil.getString(context, 2131821151));
        } else {
            // Seconds are scaled to milliseconds, e.g. 90 becomes 90000. The L suffix makes the
            // product a long, so large second values cannot overflow int.
            sb.append(DateUtils.formatTime(device.getActived_at() * 1000L, "yyyy-MM-dd HH:mm"));
        }

        holder.detailView.setText(sb.toString());
        // All badges are reset to GONE first because holders are recycled. Without the reset, a
        // badge from an earlier row would stay visible.
        holder.currentDeviceView.setVisibility(View.GONE);

        holder.riskView.setVisibility(View.GONE);
        holder.riskContainer.setVisibility(View.GONE);
        // The current-device badge takes priority. The risk badge and its container show only for
        // non-current devices whose flag is "0".
        if (device.isIs_current_device()) {
            holder.currentDeviceView.setVisibility(View.VISIBLE);
        } else if ("0".equals(device.getRisk_flag())) {
            holder.riskView.setVisibility(View.VISIBLE);
            holder.riskContainer.setVisibility(View.VISIBLE);
        }

        // The listener is called without a null check, so setOnItemLoginDeviceEventListener must
        // be called before rows can be clicked. The detail button and the whole row both open
        // details.
        holder.firstActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceDetailClick(device);
            }
        });
        holder.secondActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceRemoveClick(device);
            }
        });
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceDetailClick(device);
            }
        });
    }

    public void setOnItemLoginDeviceEventListener(OnItemLoginDeviceEventListener onItemLoginDeviceEventListener) {
        this.listener = onItemLoginDeviceEventListener;
    }

    @Override
    public LoginDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493162, parent , false);
        LoginDeviceViewHolder holder = new LoginDeviceViewHolder(view);
        return holder;
    }

    public interface OnItemLoginDeviceEventListener {
        void onDeviceDetailClick(LoginDevice device);
        void onDeviceRemoveClick(LoginDevice device);
    }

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

            iconView = itemView.findViewById(R.id.icon);
            deviceNameView = itemView.findViewById(R.id.device_name);
            detailView = itemView.findViewById(R.id.device_details);
            currentDeviceView = itemView.findViewById(R.id.current_device);
            riskView = itemView.findViewById(R.id.risk_device);
            riskContainer = itemView.findViewById(R.id.risk_container);
            secondActionView = itemView.findViewById(R.id.btn_remove);
            firstActionView = itemView.findViewById(R.id.btn_detail);
            rowView = itemView.findViewById(R.id.container_row_view);
        }
    }
}
