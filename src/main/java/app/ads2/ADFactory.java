/*
 * Central ad hub holding the lazily created interstitial, banner and native loaders, a main-thread
 * handler, and the per-name ad entries from remote configuration. fetchRemoteConfig starts a
 * Firebase Remote Config fetch. Its completion is posted to the main thread and parses the ads
 * JSON into remoteAds and the global limits in AdLimits. On success it then rebuilds
 * ProfileRegistry's id and profile lists from the servers JSON. ADInfo and the loaders reach
 * remoteAds through the shared instance from getInstance, so their ids and per-ad caps follow the
 * last applied config, or their defaults before one arrives.
 */
package app.ads2;

import android.os.Handler;
import android.util.Log;

import app.ads.AdLimits;
import app.acl.ProfileRegistry;

import com.quaterel.R;
import com.quaterel.admob.ADRemote;
import com.quaterel.admob.ID;
import com.quaterel.admob.RemoteADRST;
import com.quaterel.view.servers.RemoteServer;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

public final class ADFactory {
    /**
     * Kotlin reflection entries naming the four lazy properties and their getter signatures.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties = {
            Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ADFactory.class), "handler", "getHandler()Landroid/os/Handler;")),
            Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ADFactory.class), "adPopLoader", "getAdPopLoader()Lcom/quaterel/admob/AdmobPopADLoader;")),
            Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ADFactory.class), "adBanner", "getAdBanner()Lcom/quaterel/admob/AdmobBannerADLoader;")),
            Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ADFactory.class), "adNative", "getAdNative()Lcom/quaterel/admob/AdmobNativeADLoader;"))};
    /**
     * Gives access to the process-wide ADFactory behind getInstance.
     */
    public static final Companion Companion = new Companion(null);
    public final kotlin.Lazy handlerLazy = kotlin.LazyKt.lazy(HandlerProvider.INSTANCE);
    /**
     * Shared by the whole process; Kotlin's default lazy is synchronized, so ADFactoryProvider
     * runs once even if several threads call getInstance together.
     */
    public static final kotlin.Lazy instanceLazy = kotlin.LazyKt.lazy(ADFactoryProvider.INSTANCE);
    /**
     * Keyed by each entry's aname; applyRemoteConfig only adds or replaces entries, so a name
     * dropped from a later config keeps its old entry.
     */
    public HashMap<String, ADRemote> remoteAds = new HashMap<>();
    public final kotlin.Lazy popLoaderLazy = kotlin.LazyKt.lazy(PopLoaderFactory.INSTANCE);
    public final kotlin.Lazy bannerLoaderLazy = kotlin.LazyKt.lazy(BannerLoaderFactory.INSTANCE);
    public final kotlin.Lazy nativeLoaderLazy = kotlin.LazyKt.lazy(NativeLoaderFactory.INSTANCE);
    /**
     * Last parsed ads config, assigned by updateConfig even when parsing yields null.
     */
    public static RemoteADRST remoteConfig;

    /**
     * Called by ADFactoryProvider with null; the marker is ignored.
     */
    public ADFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public ADFactory() {
    }

    // Static accessors used by the executor and listener classes
    public static final Handler handlerOf(ADFactory factory) {
        // The first call on a factory creates its main-looper Handler.
        return factory.getHandler();
    }

    // Kotlin and Java callers reach the shared instance as ADFactory.getInstance()
    public static ADFactory getInstance() {
        return Companion.getInstance();
    }

    public static final kotlin.Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Reached from ConfigFetchListener, which runs on the main thread because the fetch listener
     * is registered with MainThreadExecutor.
     */
    public static final void onConfigUpdated(ADFactory factory, Boolean updated, FirebaseRemoteConfig config) {
        factory.updateConfig(updated, config);
    }

    /**
     * Only reached after a successful fetch.
     */
    public static final void onServersConfigUpdated(ADFactory factory, FirebaseRemoteConfig config) {
        factory.parseServersConfig(config);
    }

    public static final class Companion {
        public static final kotlin.reflect.KProperty[] delegatedProperties = {Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "INSTANCE",
                "getINSTANCE()Lcom/quaterel/admob/ADFactory;"))};

        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final ADFactory getInstance() {
            // Forces the lazy on first use; later calls return the same object.
            return (ADFactory) ADFactory.getInstanceLazy().getValue();
        }
    }

    public final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    /**
     * Each loader is created once per ADFactory, on first access, by its factory lambda.
     */
    public final InterstitialAdLoader getPopLoader() {
        return (InterstitialAdLoader) popLoaderLazy.getValue();
    }

    public final BannerAdLoader getBannerLoader() {
        return (BannerAdLoader) bannerLoaderLazy.getValue();
    }

    public final NativeAdLoader getNativeLoader() {
        return (NativeAdLoader) nativeLoaderLazy.getValue();
    }

    public final ArrayList<String> getIdsByName(String name) {
        ADRemote remote = this.remoteAds.get(name);
        ArrayList<String> idList = null;
        // A missing name and an entry without an id list both yield null, which ADInfo.getIds
        // turns into its defaults. An entry with an empty list yields an empty list instead, which
        // requestAd refuses.
        Iterable ids = remote != null ? remote.getIds() : null;
        if (ids != null) {
            // Initial capacity is the collection's size, or 10 for a non-collection iterable; for
            // example ids X and Y become the strings X and Y in the same order.
            idList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ids, 10));
            for (ID id : (Iterable<ID>) ids) {
                idList.add(id.getId());
            }
        }
        return idList;
    }

    public final ADRemote getRemoteAd(String name) {
        return this.remoteAds.get(name);
    }

    public final void applyRemoteConfig(RemoteADRST remoteADRST) {
        // A null config or null item list leaves remoteAds untouched; when two items share an
        // aname, the later one wins.
        if (!(remoteADRST == null || remoteADRST.getItemInfo() == null)) {
            for (ADRemote remote : remoteADRST.getItemInfo()) {
                this.remoteAds.put(remote.getAname(), remote);
            }
        }
        // Both global limits are replaced only when a config object exists, so a null parse result
        // keeps the previous values or the 45 and 6 defaults.
        if (remoteADRST != null) {
            AdLimits.clickLimit = remoteADRST.getClick_limit();
        }
        if (remoteADRST != null) {
            AdLimits.showLimit = remoteADRST.getShow_limit();
        }
    }

    public final void fetchRemoteConfig() {
        // Settings come from ConfigSettingsInitializer, which sets a minimum fetch interval of
        // 3600 seconds; defaults come from the remote_config_defaults XML resource.
        FirebaseRemoteConfig config = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        config.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(ConfigSettingsInitializer.INSTANCE));
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        // The listener runs on MainThreadExecutor, so updateConfig and parseServersConfig execute
        // on the main thread.
        config.fetchAndActivate().addOnCompleteListener(new MainThreadExecutor(this), new ConfigFetchListener<>(this, config));
    }

    public final void updateConfig(Boolean updated, FirebaseRemoteConfig config) {
        Log.e("ADFactory", "Config params updated: " + updated);
        String adsConfig = config.getString("private_ads_config");
        Log.e("ADFactory", "Get remote config " + adsConfig);
        // GsonUtils maps the JSON onto RemoteADRST; applyRemoteConfig accepts a null result and
        // then changes nothing.
        RemoteADRST remoteADRST = com.blankj.utilcode.util.GsonUtils.fromJson(adsConfig, RemoteADRST.class);
        remoteConfig = remoteADRST;
        applyRemoteConfig(remoteADRST);
    }

    public final void parseServersConfig(FirebaseRemoteConfig config) {
        try {
            String serversJson = config.getString("private_servers_config");
            // An empty value returns before anything in ProfileRegistry is cleared.
            if (serversJson.isEmpty()) {
                return;
            }
            // Both keys are required. A missing key throws JSONException, which the outer catch
            // rethrows before the registry changes.
            String smIds = new JSONObject(serversJson).getString("sm_ids");
            String serverList = new JSONObject(serversJson).getString("sevList");
            // Cleared before parsing, and the catch clears again and restores the registry's
            // initial ids, so a bad list never leaves old and new ids mixed. For example, 3,7
            // yields [3, 7], while 3, 7 fails on the space and falls back.
            ProfileRegistry.profileIds.clear();
            try {
                for (String id : StringsKt.split(smIds, new String[]{","}, false, 0)) {
                    ProfileRegistry.profileIds.add(Long.valueOf(Long.parseLong(id)));
                }
                Log.e("ADFactory", "Remote parse SMIDS " + ProfileRegistry.profileIds);
            } catch (Exception ex) {
                ProfileRegistry.profileIds.clear();
                ProfileRegistry.initProfileIds();
                Log.e("ADFactory", "performServerConfigs pkgsm has error");
            }
            // A failure from here on propagates after profileIds was already replaced, and
            // profiles keep their old contents.
            List<RemoteServer> list = com.blankj.utilcode.util.GsonUtils.fromJson(serverList, com.blankj.utilcode.util.GsonUtils.getListType(RemoteServer.class));
            // Profiles are rebuilt in list order, and pingAll then runs over the new set.
            ProfileRegistry.profiles.clear();
            for (RemoteServer remoteServer : list) {
                ProfileRegistry.profiles.add(ProfileRegistry.createProfile(remoteServer.getId(), remoteServer.getHost(), remoteServer.getName(), remoteServer.getIconName()));
            }
            ProfileRegistry.pingAll();
            Log.e("ADFactory", "Config params updated: " + serversJson + "  SMtList:" + ProfileRegistry.profileIds);
        } catch (Throwable throwable) {
            // Checked exceptions such as JSONException escape unchanged without a throws clause;
            // rethrow never returns, so this throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
