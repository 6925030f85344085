/*
 * Dagger factory that builds a new Client on each get() from the current values of the context and
 * settings providers; it caches nothing itself, so any reuse depends on how it and those providers
 * are scoped.
 */
package ads.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory {
    public final Provider<ClientContext> contextProvider;
    public final Provider<ClientSettings> settingsProvider;

    public ClientFactory(Provider<ClientContext> contextProvider, Provider<ClientSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ClientFactory create(Provider<ClientContext> contextProvider, Provider<ClientSettings> settingsProvider) {
        return new ClientFactory(contextProvider, settingsProvider);
    }

    @Override
    public Object get() {
        return new Client(this.contextProvider.get(), this.settingsProvider.get());
    }
}
