package app.ads2;

/**
 * ADLoaderBase keys observers by adStyle, so only the latest observer for a style receives these
 * calls. The loaders report an ad's click as onAdClosed, a shown interstitial's closing as
 * onAdFailed, and a request whose every id failed to load as onAdShowed.
 */
public interface AdObserver<ADItem> {
    void onAdClosed(ADInfo adInfo);

    void onAdFailed(ADInfo adInfo);

    void onAdLoaded(ADInfo adInfo, ADItem adItem);

    void onAdShowed(ADInfo adInfo);
}
