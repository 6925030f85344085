package app.ads2;

import f.x;

/**
 * Settings block used by fetchRemoteConfig. invoke casts its argument to d.f.d.b0.p and fails on
 * any other type.
 */
public final class ConfigSettingsInitializer extends f.e0.d.o implements f.e0.c.l {
    public static final ConfigSettingsInitializer INSTANCE = new ConfigSettingsInitializer();

    public ConfigSettingsInitializer() {
        super(1);
    }

    public final void configure(d.f.d.b0.p settings) {
        settings.d(3600L);
    }

    @Override
    public Object invoke(Object obj) {
        configure((d.f.d.b0.p) obj);
        return x.a;
    }
}
