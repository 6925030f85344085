/*
 * Describes one ad placement: adStyle keys its slot in every loader map, and adId names its entry
 * in ADFactory's remote ads. getIds prefers the remote ids and stores them in adIds, falling back
 * to getDefaultIds when there is no entry.
 */
package app.ads2;

import com.quaterel.admob.ADRemote;

import java.util.List;

public abstract class ADInfo {
    public int adStyle = 0;
    public String adId = "";
    public List<String> adIds;

    public abstract List<String> getDefaultIds();

    public ADRemote getRemoteAd() {
        return ADFactory.Companion.getInstance().getRemoteAd(this.adId);
    }

    public List<String> getIds() {
        ADFactory adFactory = ADFactory.Companion.getInstance();
        List<String> idsByName = adFactory.getIdsByName(this.adId);
        this.adIds = idsByName;
        if (idsByName == null) {
            return getDefaultIds();
        }
        return idsByName;
    }

    @Override
    public String toString() {
        // Building the string calls getIds, so logging an ADInfo also refreshes adIds.
        return "ADInfo{ID='" + getIds() + "', adStyle=" + this.adStyle + '}';
    }
}
