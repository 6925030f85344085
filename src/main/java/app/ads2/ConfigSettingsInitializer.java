package app.ads2;

import kotlin.Unit;

/**
 * Settings block used by fetchRemoteConfig. invoke casts its argument to FirebaseRemoteConfigSettings.Builder and fails on
 * any other type.
 */
public final class ConfigSettingsInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ConfigSettingsInitializer INSTANCE = new ConfigSettingsInitializer();

    public ConfigSettingsInitializer() {
        super(1);
    }

    public final void configure(com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settings) {
        settings.setMinimumFetchIntervalInSeconds(3600L);
    }

    @Override
    public Object invoke(Object settings) {
        configure((com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder) settings);
        return Unit.INSTANCE;
    }
}
