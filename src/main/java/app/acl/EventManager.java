/*
 * Sends named events to Firebase Analytics with no parameters, one string parameter or a whole
 * bundle, and writes each event to the debug log under the tag EventManager. The analytics
 * instance comes from a lazy delegate, so it is fetched on the first event and reused after that.
 */
package app.acl;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.blankj.utilcode.util.LogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventManager {
    /**
     * Wraps AnalyticsProvider.INSTANCE in lazy; getAnalytics casts the value it yields.
     */
    public static final Lazy analyticsDelegate;
    public static final EventManager INSTANCE = new EventManager();

    public static void track(String eventName) {
        // Passes null for the parameters, so the event carries none.
        INSTANCE.getAnalytics().logEvent(eventName, null);
        LogUtils.dTag("EventManager", "key " + eventName);
    }

    /**
     * Logs the event with exactly one string parameter, paramKey mapped to paramValue.
     */
    public static void trackWithParam(String eventName, String paramKey, String paramValue) {
        FirebaseAnalytics analytics = INSTANCE.getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        analytics.logEvent(eventName, bundle);
        LogUtils.dTag("EventManager", "key " + eventName + " key2->" + paramKey + " val:" + paramValue);
    }

    public static void trackWithBundle(String eventName, Bundle bundle) {
        INSTANCE.getAnalytics().logEvent(eventName, bundle);
        LogUtils.dTag("EventManager", "key " + eventName + " val:" + bundle);
    }

    public final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analyticsDelegate.getValue();
    }

    static {
        analyticsDelegate = LazyKt.lazy(AnalyticsProvider.INSTANCE);
    }
}
