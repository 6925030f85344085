/*
 * Checks the ad loaders from ADFactory. The path is a request, a load reported to a registered
 * observer, caching, one show, and the show counted in AdCounter. Loaders and counters are shared
 * singletons, so resetAds empties them before each test. Load results are posted to the main
 * looper, which is why each request is followed by idle() before the observer is checked. Other
 * tests cover banner and native ads, the show and click caps, and falling back through a slot's
 * unit id list.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.acl.AdCounter;
import app.ads.AdLimits;
import app.profile.PrivateAdsConfig;
import app.splash.connect.ConnectNativeAdInfo;
import app.splash.vmode.BannerVmodeAdInfo;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quaterel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /** Records what a loader tells its observer, e.g. "loaded", "closed". */
    static final class Recorder<T> implements AdObserver<T> {
        /**
         * Event names in the order the callbacks arrived, so a test can compare the whole
         * sequence.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last loaded item, which the show tests pass back to the loader.
         */
        T ad;

        public void onAdClicked(ADInfo adInfo) { events.add("clicked"); }
        public void onAdClosed(ADInfo adInfo) { events.add("closed"); }
        public void onAdLoaded(ADInfo adInfo, T item) { events.add("loaded"); ad = item; }
        public void onAdCancelled(ADInfo adInfo) { events.add("cancelled"); }
    }

    /** An interstitial slot with two unit ids, as a remote entry could give it. */
    static ADInfo twoIds(String first, String second) {
        // The instance initializer sets the slot id and style 4, and getDefaultIds builds a new
        // mutable list on each call.
        return new ADInfo() {
            { adId = "test_pop"; adStyle = 4; }

            @Override
            public List<String> getDefaultIds() { return new ArrayList<>(Arrays.asList(first, second)); }
        };
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loaders, the factory and the counters are singletons shared with RemoteConfigTest. This
     * clears their caches, pending requests, observers and remote entries, and restores the limits
     * 45 and 6.
     */
    static void resetAds() {
        // Runs queued main-thread work first, so a late callback from the previous test cannot
        // land after the clear.
        idle();
        ADFactory factory = ADFactory.getInstance();
        for (ADLoaderBase<?> loader : Arrays.asList(factory.getPopLoader(), factory.getBannerLoader(), factory.getNativeLoader())) {
            loader.loadedAds.clear();
            loader.pendingRequests.clear();
            loader.observers.clear();
        }
        factory.remoteAds.clear();
        AdLimits.showLimit = 45;
        AdLimits.clickLimit = 6;
        AdCounter.INSTANCE.resetCounts();
        // No unit id is made to fail unless a test adds it again.
        StandIn.failingAdUnitIds.clear();
    }

    /**
     * The same interstitial loader instance that the factory hands to the app.
     */
    final InterstitialAdLoader pop = ADFactory.getInstance().getPopLoader();
    Activity activity;

    @Before
    public void setUp() {
        resetAds();
        // A live activity is set up before the tests that show ads and build ad views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialLoadsThenShowsOnceAndCountsIt() {
        PrivateAdsConfig info = new PrivateAdsConfig();
        Recorder<InterstitialAd> observer = new Recorder<>();
        pop.registerObserver(info.adStyle, observer);

        assertTrue(pop.requestAd(info));
        // While the first load is pending, a second request for the same slot is refused.
        assertFalse(pop.requestAd(info)); // still loading
        idle();
        assertEquals(Arrays.asList("loaded"), observer.events);
        // The loaded ad uses PrivateAdsConfig's default unit id.
        assertEquals("ca-app-pub-0000000000000000/0000000000", observer.ad.getAdUnitId());
        assertSame(observer.ad, pop.getCachedAd(info));

        // Showing takes the cached ad, so the second showAd below finds none and returns false.
        assertTrue(pop.showAd(info));
        idle();
        // The stand-in opens and closes the ad; the loader reports the close.
        assertEquals(Arrays.asList("loaded", "closed"), observer.events);
        assertEquals(1, AdCounter.INSTANCE.getShowCount(info));
        assertFalse(pop.showAd(info));
        assertNull(pop.getCachedAd(info));
        // Each step is logged once to analytics through EventManager.
        assertEquals(Arrays.asList("open_ads request", "open_ads request_success", "open_ads show_chance",
                "open_ads show_success", "open_ads show_chance"), ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(log -> log.msg.replaceAll("event (\\w+) Bundle\\[\\{Details=(\\w+)}]", "$1 $2")).collect(Collectors.toList()));
    }

    @Test
    public void bannerLoadsAndIsPutInItsParent() {
        BannerVmodeAdInfo info = new BannerVmodeAdInfo();
        BannerAdLoader banner = ADFactory.getInstance().getBannerLoader();
        Recorder<AdView> observer = new Recorder<>();
        banner.registerObserver(info.adStyle, observer);

        assertTrue(banner.requestAd(info));
        idle();
        assertEquals(Arrays.asList("loaded"), observer.events);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new TextView(activity));
        // The parent already holds a TextView, and afterwards the ad is its only child, so showAd
        // replaces the old content. The ad also leaves the cache.
        assertTrue(banner.showAd(parent, observer.ad, info, activity));
        assertEquals(1, parent.getChildCount());
        assertSame(observer.ad, parent.getChildAt(0));
        assertNull(banner.getCachedAd(info));
    }

    @Test
    public void nativeAdLoadsAndFillsItsView() {
        ConnectNativeAdInfo info = new ConnectNativeAdInfo();
        NativeAdLoader loader = ADFactory.getInstance().getNativeLoader();
        Recorder<UnifiedNativeAd> observer = new Recorder<>();
        loader.registerObserver(info.adStyle, observer);

        assertTrue(loader.requestAd(info));
        idle();
        assertEquals(Arrays.asList("loaded"), observer.events);

        // The view is given children with the ids the loader fills: media, headline, body, call to
        // action, and an image view with id ad_rawdog.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        MediaView media = new MediaView(activity);
        media.setId(R.id.ad_media);
        adView.addView(media);
        int[] textIds = {R.id.ad_headline, R.id.ad_body, R.id.ad_call};
        for (int id : textIds) {
            TextView text = new TextView(activity);
            text.setId(id);
            adView.addView(text);
        }
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.ad_rawdog);
        adView.addView(icon);
        FrameLayout parent = new FrameLayout(activity);
        boolean[] shown = {false};

        // The callback is a Kotlin function type, so the Java lambda returns kotlin.Unit. The
        // callback flags that it ran.
        assertTrue(loader.showNativeAd(parent, adView, observer.ad, info, activity, () -> { shown[0] = true; return kotlin.Unit.INSTANCE; }));
        assertTrue(shown[0]);
        assertSame(adView, parent.getChildAt(0));
        assertSame(media, adView.getMediaView());
        assertEquals(observer.ad.getHeadline(), ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(observer.ad.getBody(), ((TextView) adView.getBodyView()).getText().toString());
        assertEquals(observer.ad.getCallToAction(), ((TextView) adView.getCallToActionView()).getText().toString());
        assertEquals(1, AdCounter.INSTANCE.getShowCount(info));
    }

    @Test
    public void eachCapRefusesARequest() {
        PrivateAdsConfig info = new PrivateAdsConfig();
        ADInfo other = new ConnectNativeAdInfo();
        Runnable[] caps = {
                // shows of any style, summed, against AdLimits.showLimit
                () -> { AdLimits.showLimit = 2; AdCounter.INSTANCE.incrementShow(other); AdCounter.INSTANCE.incrementShow(other); },
                // this style's shows against the default 8
                () -> AdCounter.INSTANCE.setShowCount(info, 8),
                // clicks of any style, summed, against AdLimits.clickLimit
                () -> { AdCounter.INSTANCE.setClickCount(other, 3); AdCounter.INSTANCE.setClickCount(new BannerVmodeAdInfo(), 3); },
                // this style's clicks against the default 3
                () -> AdCounter.INSTANCE.setClickCount(info, 3),
        };
        for (Runnable cap : caps) {
            // Each cap is set up alone on freshly reset counters, so one case cannot cause another
            // case's refusal.
            resetAds();
            cap.run();
            Recorder<InterstitialAd> observer = new Recorder<>();
            pop.registerObserver(info.adStyle, observer);
            assertFalse(pop.requestAd(info));
            assertFalse(pop.hasPendingRequest(info));
            // A refused request is reported as onAdCancelled, so the waiting screen moves on.
            assertEquals(Arrays.asList("cancelled"), observer.events);
        }
        // One below each per-style cap still loads.
        resetAds();
        // Seven shows and two clicks are one below the per-style caps of 8 and 3. The request
        // still loads, so the check refuses only at the cap.
        AdCounter.INSTANCE.setShowCount(info, 7);
        AdCounter.INSTANCE.setClickCount(info, 2);
        assertTrue(pop.requestAd(info));
    }

    @Test
    public void aFailedLoadMovesToTheNextIdAndGivesUpWhenAllFail() {
        ADInfo info = twoIds("unit/fails", "unit/fills");
        // A unit id in this set fails to load, so the loader has to try the next id.
        StandIn.failingAdUnitIds.add("unit/fails");
        Recorder<InterstitialAd> observer = new Recorder<>();
        pop.registerObserver(info.adStyle, observer);
        assertTrue(pop.requestAd(info));
        idle();
        assertEquals(Arrays.asList("loaded"), observer.events);
        assertEquals("unit/fills", observer.ad.getAdUnitId());
        assertEquals(2, info.getIds().size()); // the list of ids is not used up

        // resetAds also drops observers, so the recorder is registered again and its old events
        // are cleared.
        resetAds();
        StandIn.failingAdUnitIds.addAll(Arrays.asList("unit/fails", "unit/fills"));
        pop.registerObserver(info.adStyle, observer);
        observer.events.clear();
        assertTrue(pop.requestAd(info));
        idle();
        // With both ids failing, the loader reports cancelled and leaves no pending request and no
        // cached ad.
        assertEquals(Arrays.asList("cancelled"), observer.events);
        assertFalse(pop.hasPendingRequest(info));
        assertNull(pop.getCachedAd(info));
    }
}
