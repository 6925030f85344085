package app.ads2;

/**
 * ADLoaderBase keys observers by adStyle, so only the latest observer for a style receives these
 * calls. The loaders report an ad's click as onAdClicked, a shown interstitial's closing as
 * onAdClosed, and a request that is refused or whose every id failed to load as onAdCancelled.
 */
public interface AdObserver<ADItem> {
    void onAdClicked(ADInfo adInfo);

    void onAdClosed(ADInfo adInfo);

    void onAdLoaded(ADInfo adInfo, ADItem adItem);

    void onAdCancelled(ADInfo adInfo);
}
