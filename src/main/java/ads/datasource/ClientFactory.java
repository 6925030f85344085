package ads.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new Client from the current context and settings. This class caches
 * nothing.
 */
public final class ClientFactory implements Factory {
    public final Provider<ClientContext> contextProvider;
    public final Provider<ClientSettings> settingsProvider;

    public ClientFactory(Provider<ClientContext> provider, Provider<ClientSettings> provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ClientFactory create(Provider<ClientContext> provider, Provider<ClientSettings> provider2) {
        return new ClientFactory(provider, provider2);
    }

    @Override
    public Object get() {
        return new Client(this.contextProvider.get(), this.settingsProvider.get());
    }
}
