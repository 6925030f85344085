package app.profile;

import android.content.Context;

import com.github.shadowsocks.database.Profile;

import app.acl.ProfileRegistry;

import i.a.a.k;
import i.a.a.l;

import java.util.List;

public class ProfileAdapter extends k<Profile> {
    public ProfileAdapter(Context context, List<Profile> list, int layoutId) {
        super(context, list, layoutId);
    }

    public int getTimeOutColor(int timeOut) {
        // A timeout of exactly 300 gets the second color.
        if (timeOut > 300) {
            return w().getResources().getColor(2131099894);
        }
        return w().getResources().getColor(2131099893);
    }

    @Override
    public void a(l holder, int position, int itemType, Profile profile) {
        // Id -1 marks a special row that returns before any profile field is read.
        if (profile.getId() == -1) {
            holder.P(2131296524, 2131230944);
            holder.Q(2131296528, w().getString(2131886362));
            holder.Q(2131296531, "");
            holder.S(2131296529, 8);
            return;
        }
        holder.O(2131296524, ProfileRegistry.loadBitmap(profile.getIconName()));
        holder.Q(2131296528, profile.getName());
        // 0 shows "--"; 120 shows "120ms".
        holder.Q(2131296531, profile.getTimeOut() == 0 ? "--" : profile.getTimeOut() + "ms");
        holder.R(2131296531, getTimeOutColor(profile.getTimeOut()));
        // Matched by id, not by object identity.
        if (ProfileRegistry.defaultProfile.getId() == profile.getId()) {
            holder.P(2131296529, 2131230940);
        } else {
            holder.P(2131296529, 2131230885);
        }
    }
}
