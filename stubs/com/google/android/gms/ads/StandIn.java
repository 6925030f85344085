/*
 * Part of the Google Mobile Ads SDK stand-in (the ad service is not rebuilt): not an SDK class. Every
 * load reports to its listener on the main looper; a load for an ad-unit id in failingAdUnitIds
 * reports no fill instead.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class StandIn {
    /** Ad-unit ids whose loads fail; only tests fill it. */
    public static final Set<String> failingAdUnitIds = new HashSet<>();

    private StandIn() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(String adUnitId, AdListener listener, Runnable onLoaded) {
        post(() -> {
            if (!failingAdUnitIds.contains(adUnitId)) {
                onLoaded.run();
            } else if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
