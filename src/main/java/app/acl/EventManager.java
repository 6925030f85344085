package app.acl;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.blankj.utilcode.util.LogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventManager {
    /**
     * The instance is created on the first getAnalytics call rather than at class load, so App.app
     * only has to exist by the first event. LazyKt.lazy without a mode is synchronized, so
     * concurrent first calls share one instance.
     */
    public static final Lazy analyticsDelegate;
    public static final EventManager INSTANCE = new EventManager();

    /**
     * Logs the event with no parameters.
     */
    public static void track(String key) {
        EventManager
        manager = INSTANCE;
        manager.getAnalytics().logEvent(key, null);
        LogUtils.dTag("EventManager", "key " + key);
    }

    /**
     * Logs the event with exactly one string parameter, key2 mapped to v2.
     */
    public static void trackWithParam(String key, String key2, String v2) {
        EventManager
        manager = INSTANCE;
        FirebaseAnalytics analytics = manager.getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString(key2, v2);
        analytics.logEvent(key, bundle);
        LogUtils.dTag("EventManager", "key " + key + " key2->" + key2 + " val:" + v2);
    }

    public static void trackWithBundle(String key, Bundle bundle) {
        EventManager
        manager = INSTANCE;
        manager.getAnalytics().logEvent(key, bundle);
        LogUtils.dTag("EventManager", "key " + key + " val:" + bundle);
    }

    public final FirebaseAnalytics getAnalytics() {
        Lazy delegate = analyticsDelegate;
        return (FirebaseAnalytics) delegate.getValue();
    }

    static {
        Lazy delegate = LazyKt.lazy(AnalyticsProvider.INSTANCE);
        analyticsDelegate = delegate;
    }
}
