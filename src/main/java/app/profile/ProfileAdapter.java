/*
 * Binds Profile rows for a SuperAdapter list. A profile with id -1 gets a fixed icon, the
 * auto_channel string, an empty ping and a hidden check. Any other row shows the bitmap
 * ProfileRegistry loads for its icon name, its name, a ping label coloured by getTimeOutColor, and
 * a selected or unselected check depending on whether it matches ProfileRegistry.defaultProfile.
 */
package app.profile;

import android.content.Context;
import android.view.View;

import com.github.shadowsocks.database.Profile;
import com.quaterel.R;

import app.acl.ProfileRegistry;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

public class ProfileAdapter extends SuperAdapter<Profile> {
    public ProfileAdapter(Context context, List<Profile> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Anything above 300 is red and everything else is green: 301 gives red, while 300 and 0 both
     * give green.
     */
    public int getTimeOutColor(int timeOut) {
        if (timeOut > 300) {
            return getContext().getResources().getColor(R.color.aprivate_signal_red);
        }
        return getContext().getResources().getColor(R.color.aprivate_signal_green);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Profile profile) {
        // Returning here skips the ping colour and the default-profile comparison, so the -1 row
        // never reads an icon name or a timeout.
        if (profile.getId() == -1) {
            holder.setImageResource(R.id.channel_icon, R.drawable.baseline_travel_explore_24);
            holder.setText(R.id.channel_name, getContext().getString(R.string.auto_channel));
            holder.setText(R.id.channel_ping, "");
            holder.setVisibility(R.id.channel_check, View.GONE);
            return;
        }
        holder.setImageBitmap(R.id.channel_icon, ProfileRegistry.loadBitmap(profile.getIconName()));
        holder.setText(R.id.channel_name, profile.getName());
        // A timeout of 0 is shown as "--" but still coloured below; 120 becomes "120ms".
        holder.setText(R.id.channel_ping, profile.getTimeOut() == 0 ? "--" : profile.getTimeOut() + "ms");
        holder.setTextColor(R.id.channel_ping, getTimeOutColor(profile.getTimeOut()));
        // Matches by id, so any Profile object carrying the default id is marked; defaultProfile
        // must be non-null here.
        if (ProfileRegistry.defaultProfile.getId() == profile.getId()) {
            holder.setImageResource(R.id.channel_check, R.drawable.ic_channel_selected);
        } else {
            holder.setImageResource(R.id.channel_check, R.drawable.ic_channel_unselected);
        }
    }
}
