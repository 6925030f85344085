package app.ads2;

/**
 * ADLoaderBase keys observers by adStyle, so only the latest observer for a style receives these
 * calls.
 */
public interface AdObserver<ADItem> {
    void onAdClosed(ADInfo adInfo);

    void onAdFailed(ADInfo adInfo);

    void onAdLoaded(ADInfo adInfo, ADItem adItem);

    void onAdShowed(ADInfo adInfo);
}
