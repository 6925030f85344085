package app.splash;

import com.quaterel.view.StartActivity;

/**
 * The splash activity whose progress AdLoadCallback drives.
 */
public final class SplashHost {
    public final StartActivity activity;

    public SplashHost(StartActivity activity) {
        this.activity = activity;
    }
}
