/*
 * Completion listener for the remote-config fetch. On success it applies the ad config with the
 * fetch's result flag and then rebuilds the server profiles. On failure it still applies the ad
 * config, with a null flag, and leaves the profiles untouched.
 */
package app.ads2;

public final class ConfigFetchListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    public final com.google.firebase.remoteconfig.FirebaseRemoteConfig config;
    public final ADFactory factory;

    public ConfigFetchListener(ADFactory adFactory, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        this.factory = adFactory;
        this.config = remoteConfig;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Boolean> task) {
        if (task.isSuccessful()) {
            ADFactory.onConfigUpdated(this.factory, task.getResult(), this.config);
            ADFactory.onServersConfigUpdated(this.factory, this.config);
            return;
        }
        // getString returns the active or default value, so a failed fetch still yields an ads
        // config to parse.
        ADFactory.onConfigUpdated(this.factory, null, this.config);
    }
}
