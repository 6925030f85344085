/*
 * Shared state and request gate for one ad format: for each adStyle it keeps at most one cached
 * ad, one pending request and one observer. requestAd checks the global and per-ad caps from
 * AdCounter before recording a request as pending. onAdLoaded moves a style from pending to
 * cached. showAd empties the cache slot and counts the show, which frees the style for its next
 * request. The notify methods forward click, close, cancel and load events to the observer
 * registered for the event's style.
 */
package app.ads2;

import app.ads.AdLimits;
import app.acl.AdCounter;

import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ADLoaderBase<ADItem> {
    public final String tag = "AD_TAG";
    /**
     * Keyed by adStyle; a second load for a style overwrites the first.
     */
    public final LinkedHashMap<Integer, ADItem> loadedAds = new LinkedHashMap<>();
    /**
     * A key here means a load for that style is in flight, and requestAd refuses duplicates while
     * it exists.
     */
    public final LinkedHashMap<Integer, ADInfo> pendingRequests = new LinkedHashMap<>();
    /**
     * One observer per style; registering again replaces the earlier one.
     */
    public final LinkedHashMap<Integer, AdObserver<ADItem>> observers = new LinkedHashMap<>();

    public final synchronized void registerObserver(int adStyle, AdObserver<ADItem> adObserver) {
        this.observers.put(Integer.valueOf(adStyle), adObserver);
    }

    public final synchronized void unregisterObserver(int adStyle) {
        this.observers.remove(Integer.valueOf(adStyle));
    }

    public final synchronized void addObserver(ADInfo adInfo, AdObserver<ADItem> adObserver) {
        registerObserver(adInfo.adStyle, adObserver);
    }

    public final synchronized void removeObserver(ADInfo adInfo) {
        unregisterObserver(adInfo.adStyle);
    }


    /**
     * Counts the click before notifying, so the count rises even when no observer is registered.
     */
    public final void notifyClicked(ADInfo adInfo) {
        AdCounter.INSTANCE.incrementClick(adInfo);
        // Keys are unique, so at most one observer matches; the Integer key is unboxed for the
        // comparison.
        for (Map.Entry<Integer, AdObserver<ADItem>> entry : this.observers.entrySet()) {
            if (entry.getKey() == adInfo.adStyle) {
                entry.getValue().onAdClicked(adInfo);
            }
        }
    }

    public final void notifyClosed(ADInfo adInfo) {
        for (Map.Entry<Integer, AdObserver<ADItem>> entry : this.observers.entrySet()) {
            if (entry.getKey() == adInfo.adStyle) {
                entry.getValue().onAdClosed(adInfo);
            }
        }
    }

    public final void notifyCancelled(ADInfo adInfo) {
        for (Map.Entry<Integer, AdObserver<ADItem>> entry : this.observers.entrySet()) {
            if (entry.getKey() == adInfo.adStyle) {
                entry.getValue().onAdCancelled(adInfo);
            }
        }
    }

    public final void notifyLoaded(ADInfo adInfo, ADItem adItem) {
        for (Map.Entry<Integer, AdObserver<ADItem>> entry : this.observers.entrySet()) {
            if (entry.getKey() == adInfo.adStyle) {
                entry.getValue().onAdLoaded(adInfo, adItem);
            }
        }
    }

    public boolean hasPendingRequest(ADInfo adInfo) {
        return this.pendingRequests.containsKey(adInfo.adStyle);
    }

    public boolean requestAd(ADInfo adInfo) {
        LogUtils.dTag(this.tag, "AdRequest " + String.valueOf(adInfo) + " s-> " + AdCounter.INSTANCE.getTotalShowCount() + " \n c-> " + AdCounter.INSTANCE.getTotalClickCount() + "\n ss->" + AdCounter.INSTANCE.getShowCount(adInfo) + " \n cc->" + AdCounter.INSTANCE.getClickCount(adInfo));
        // Checks run in this order and the first failing one decides: empty ids, total shows, this
        // ad's shows, total clicks, this ad's clicks, cache, pending. Each empty-id or cap refusal
        // also drops any pending entry for the style.
        if (adInfo.getIds().isEmpty()) {
            LogUtils.dTag(this.tag, "AdRequest refused , ad is empty");
            cancelRequest(adInfo);
            return false;
        } else if (AdCounter.INSTANCE.getTotalShowCount() >= AdLimits.showLimit) {
            LogUtils.dTag(this.tag, "AdRequest refused , can not do more request");
            cancelRequest(adInfo);
            return false;
        } else if (AdCounter.INSTANCE.getShowCount(adInfo) >= (adInfo.getRemoteAd() != null ? adInfo.getRemoteAd().getShow_limit() : 8)) {
            LogUtils.dTag(this.tag, "AdRequest refused , can not do more request");
            cancelRequest(adInfo);
            return false;
        } else if (AdCounter.INSTANCE.getTotalClickCount() >= AdLimits.clickLimit) {
            LogUtils.dTag(this.tag, "AdRequest refused , can not do more request");
            cancelRequest(adInfo);
            return false;
        } else if (AdCounter.INSTANCE.getClickCount(adInfo) >= (adInfo.getRemoteAd() != null ? adInfo.getRemoteAd().getClick_limit() : 3)) {
            LogUtils.dTag(this.tag, "AdRequest refused , can not do more request");
            cancelRequest(adInfo);
            return false;
        } else if (getCachedAd(adInfo) != null) {
            LogUtils.dTag(this.tag, "AdRequest refused , ad is in cache pool");
            // Re-storing the cached ad also clears any pending entry for this style and hands the
            // ad to the observer again, yet the caller still gets false.
            onAdLoaded(adInfo, getCachedAd(adInfo));
            return false;
        } else if (!hasPendingRequest(adInfo)) {
            this.pendingRequests.put(Integer.valueOf(adInfo.adStyle), adInfo);
            return true;
        } else {
            LogUtils.dTag(this.tag, "AdRequest refused, ad is loading " + adInfo);
            return false;
        }
    }

    /**
     * Drops the cached ad and counts a show. This version always returns false.
     */
    public boolean showAd(ADInfo adInfo) {
        LogUtils.dTag(this.tag, "showAD " + adInfo);
        // Removing the cached ad first means the next requestAd for this style no longer stops at
        // the cache check.
        removeCachedAd(adInfo);
        AdCounter.INSTANCE.incrementShow(adInfo);
        return false;
    }

    public void removePending(ADInfo adInfo) {
        this.pendingRequests.remove(Integer.valueOf(adInfo.adStyle));
    }

    /**
     * Clears the pending entry, so a later request for this style can proceed once the cached ad
     * is removed. The loaders then tell the style's observer.
     */
    public void onAdLoaded(ADInfo adInfo, ADItem adItem) {
        this.pendingRequests.remove(Integer.valueOf(adInfo.adStyle));
        // Overwrites any earlier cached ad for the style.
        this.loadedAds.put(Integer.valueOf(adInfo.adStyle), adItem);
    }

    /**
     * The base version only drops the pending entry; no observer is told here.
     */
    public void cancelRequest(ADInfo adInfo) {
        removePending(adInfo);
    }

    public ADItem getCachedAd(ADInfo adInfo) {
        return this.loadedAds.get(Integer.valueOf(adInfo.adStyle));
    }

    public void removeCachedAd(ADInfo adInfo) {
        this.loadedAds.remove(Integer.valueOf(adInfo.adStyle));
    }

    public final String getTag() {
        return this.tag;
    }
}
