package app.ads2;

public final class ConfigFetchListener<TResult> implements d.f.b.c.g.d_2<Boolean> {
    public final d.f.d.b0.j config;
    public final ADFactory factory;

    public ConfigFetchListener(ADFactory adFactory, d.f.d.b0.j remoteConfig) {
        this.factory = adFactory;
        this.config = remoteConfig;
    }

    @Override
    public final void a(d.f.b.c.g.i_2<Boolean> task) {
        // The server list is parsed only after a successful fetch. On failure the ads config is
        // still applied, with updated set to null.
        if (task.m()) {
            ADFactory.onConfigUpdated(this.factory, task.j(), this.config);
            ADFactory.onServersConfigUpdated(this.factory, this.config);
            return;
        }
        ADFactory.onConfigUpdated(this.factory, null, this.config);
    }
}
