/*
 * A Kotlin zero-argument function that returns FirebaseAnalytics for the app context; EventManager
 * hands its single INSTANCE to lazy, so the lookup runs on first use.
 */
package app.acl;

import com.quaterel.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalyticsProvider extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
    public static final AnalyticsProvider INSTANCE = new AnalyticsProvider();

    @Override
    public final FirebaseAnalytics invoke() {
        return FirebaseAnalytics.getInstance(App.app);
    }

    public AnalyticsProvider() {
        super(0);
    }
}
