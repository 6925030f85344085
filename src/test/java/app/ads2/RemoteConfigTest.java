/*
 * Checks how a remote config fetch changes the ad slots, the global ad limits and the server
 * profile list. fetch writes the two values as JSON to a temporary file and points
 * FirebaseRemoteConfig.FILE_PROPERTY at it. It then calls ADFactory.fetchRemoteConfig and idles
 * the main looper so the results apply. setUp resets the ads and rebuilds the default profiles and
 * ids, so each test sees the same starting point.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.acl.AdCounter;
import app.acl.ProfileRegistry;
import app.ads.AdLimits;
import app.profile.PrivateAdsConfig;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * One ads entry: totals of 4 clicks and 20 shows, and for private_ads_open caps of 1 click and
     * 2 shows with two unit ids.
     */
    static final String ADS = "{\"click_limit\":4,\"show_limit\":20,\"itemInfo\":[{\"aname\":\"private_ads_open\","
            + "\"click_limit\":1,\"show_limit\":2,\"ids\":[{\"id\":\"unit/remote-1\"},{\"id\":\"unit/remote-2\"}]}]}";
    /**
     * %s is filled with the sm_ids string, a comma list of server ids.
     */
    static final String SERVERS = "{\"sm_ids\":\"%s\",\"sevList\":[{\"id\":11,\"host\":\"127.0.0.1\",\"name\":\"Here\","
            + "\"iconName\":\"P_DE.png\"},{\"id\":12,\"host\":\"127.0.0.2\",\"name\":\"There\",\"iconName\":\"P_CA.png\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AdLoadersTest.resetAds();
        ProfileRegistry.profiles.clear();
        ProfileRegistry.createDefaultProfiles();
        // The id list is emptied before initProfileIds, so it holds only the initial ids.
        ProfileRegistry.profileIds.clear();
        ProfileRegistry.initProfileIds();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's config file from being read by the next test.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    /** Serves the two values as the remote config (null: no file) and fetches it as App does at start. */
    void fetch(String adsConfig, String serversConfig) throws Exception {
        // Cleared first, so a null config leaves no file and takes the path of a failed fetch.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        if (adsConfig != null) {
            File file = folder.newFile();
            // Both values are stored as JSON strings under their remote keys.
            String json = new JSONObject().put("private_ads_config", adsConfig).put("private_servers_config", serversConfig).toString();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        }
        ADFactory.getInstance().fetchRemoteConfig();
        // Runs the fetch callbacks posted to the main thread before the test inspects the results.
        AdLoadersTest.idle();
    }

    static List<String> servers() {
        return ProfileRegistry.profiles.stream().map(p -> p.getId() + " " + p.getName() + " " + p.getHost() + " " + p.getIconName()).collect(Collectors.toList());
    }

    @Test
    public void aFetchAppliesTheAdsConfigAndTheServerList() throws Exception {
        // "11,12" is parsed into ids 11 and 12, and each sevList entry becomes a profile.
        fetch(ADS, String.format(SERVERS, "11,12"));
        assertEquals(Arrays.asList("unit/remote-1", "unit/remote-2"), new PrivateAdsConfig().getIds());
        assertEquals(20, AdLimits.showLimit);
        assertEquals(4, AdLimits.clickLimit);
        assertEquals(Arrays.asList(11L, 12L), ProfileRegistry.profileIds);
        assertEquals(Arrays.asList("11 Here 127.0.0.1 P_DE.png", "12 There 127.0.0.2 P_CA.png"), servers());
    }

    @Test
    public void aConfigReplacesTheIdsAndTheCapsOfItsEntry() throws Exception {
        fetch(ADS, "");
        PrivateAdsConfig info = new PrivateAdsConfig();
        InterstitialAdLoader pop = ADFactory.getInstance().getPopLoader();
        // One click already meets the remote click cap of 1.
        AdCounter.INSTANCE.setClickCount(info, 1); // the default cap is 3
        assertFalse(pop.requestAd(info));
        AdCounter.INSTANCE.resetCounts();
        // Two shows meet the remote show cap of 2.
        AdCounter.INSTANCE.setShowCount(info, 2); // the default cap is 8
        assertFalse(pop.requestAd(info));
        AdCounter.INSTANCE.resetCounts();

        // An activity is set up before the load.
        Robolectric.buildActivity(android.app.Activity.class).setup();
        AdLoadersTest.Recorder<InterstitialAd> observer = new AdLoadersTest.Recorder<>();
        pop.registerObserver(info.adStyle, observer);
        assertTrue(pop.requestAd(info));
        AdLoadersTest.idle();
        assertEquals("unit/remote-1", observer.ad.getAdUnitId());

        // A later config gives the entry other ids.
        fetch(ADS.replace("unit/remote-1", "unit/later"), "");
        // The info object made before the second fetch returns the new ids.
        assertEquals(Arrays.asList("unit/later", "unit/remote-2"), info.getIds());
    }

    @Test
    public void aFailedFetchAppliesTheActiveAdsConfigButNoServerList() throws Exception {
        fetch(ADS, "");
        AdLoadersTest.resetAds();
        // The first fetch activated ADS. This one finds no file, yet after resetAds the active ads
        // config applies again. The server list keeps its seven defaults and ids 1 to 8.
        fetch(null, null);
        assertEquals(Arrays.asList("unit/remote-1", "unit/remote-2"), new PrivateAdsConfig().getIds());
        assertEquals(7, servers().size());
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L), ProfileRegistry.profileIds);
    }

    @Test
    public void serverIdsThatAreNotNumbersFallBackToTheInitialIds() throws Exception {
        // "11, 12" has a space after the comma, so the ids fail to parse and profileIds falls back
        // to 1 to 8. The servers from sevList still replace the list.
        fetch(ADS, String.format(SERVERS, "11, 12"));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L), ProfileRegistry.profileIds);
        assertEquals(Arrays.asList("11 Here 127.0.0.1 P_DE.png", "12 There 127.0.0.2 P_CA.png"), servers());
    }
}
