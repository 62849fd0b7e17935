/*
 * Holds the process-wide state that the rest of the app reads through static methods: the
 * application instance, API endpoint, web URL, shared preferences, package info and the bound
 * MeService. onCreate must run first: it publishes the instance and applies the stored "endpoint"
 * and "weburl" preferences. It also registers a listener that keeps those two values in step with
 * later preference edits. The endpoint and web URL fall back to Polyfill defaults when unset or
 * empty. The class also keeps recent searches in preferences, forwards analytics, and notifies
 * registered listeners when the app terminates.
 */
package com.caldaro.android.azuki;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.libraries.places.api.Places;
import com.caldaro.android.azuki.account.MeService;
import com.caldaro.android.azuki.account.UserService;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.azuki.peatixenvironment.Polyfill;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class CaldaroApplication extends HiltApplication {

    /**
     * Set in onCreate; until then getInstance returns null.
     */
    private static CaldaroApplication instance;
    /**
     * Null or empty means the Polyfill default, which getApiEndpoint fills in on first read.
     */
    private static String apiEndpoint;
    private static String webUrl;
    private static String debugIp;

    private static SharedPreferences sharedPreferences;
    @Nullable
    private static PackageInfo packageInfo;
    private static ConnectivityManager connectivityManager;
    private static int trimLevel = 0;

    private ArrayList<OnTerminateListener> terminateListeners;

    private MeService meService;
    private ServiceConnection meServiceConnection;

    /**
     * Kept in a static final field because SharedPreferences holds registered listeners only
     * weakly, and a listener kept nowhere else could be collected and stop firing. When a key is
     * removed, getString falls back to the current value, so the endpoint or URL stays as it was.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (key.equals("endpoint")) {
                setApiEndpoint(prefs.getString(key, getStoredApiEndpoint()));
            }
            if (key.equals("weburl")){
                setWebUrl(prefs.getString(key, getStoredWebUrl()));
            }
        }
    };

    static String getStoredApiEndpoint() {
        return apiEndpoint;
    }

    static String getStoredWebUrl() {
        return webUrl;
    }

    static void setApiEndpoint(String value) {
        apiEndpoint = value;
    }

    static void setWebUrl(String url) {
        webUrl = url;
    }

    /**
     * The default is cached into apiEndpoint, so once defaulted, removing the preference later
     * keeps the default.
     */
    public static String getApiEndpoint() {
        if (apiEndpoint == null || apiEndpoint.length() <= 0) {
            apiEndpoint = Polyfill.getDefaultApiEndpoint();
        }
        return apiEndpoint;
    }

    public static String getDebugIp() {
        // Reads the Polyfill default on every call and overwrites debugIp; nothing else sets it.
        debugIp = Polyfill.getDefaultDebugIp();
        return debugIp;
    }

    /**
     * Returns null when package info can't be read; otherwise e.g. 2.3.1/231 (Android 14/34;Model
     * ABC).
     */
    public static String getInfo() {
        StringBuilder info = new StringBuilder();
        if (packageInfo == null) {
            packageInfo = getPackageInfoInstance();
        }
        if (packageInfo == null) {
            return null;
        }
        if (packageInfo != null) {
            info.append(packageInfo.versionName);
            info.append("/");
            info.append(packageInfo.versionCode);
            info.append(" (Android ");
            info.append(Build.VERSION.RELEASE);
            info.append("/");
            info.append(Build.VERSION.SDK_INT);
            info.append(";Model ");
            info.append(Build.MODEL);
            info.append(")");
        }
        return info.toString();
    }

    public static CaldaroApplication getInstance() {
        return instance;
    }

    @Nullable
    public static PackageInfo getPackageInfoInstance() {
        // Cached after the first success; a failure is logged and tried again on the next call.
        if (packageInfo == null) {
            try {
                Context context = CaldaroApplication.getInstance().getApplicationContext();
                packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(e, "getPackageInfo() failed");
                return null;
            }
        }
        return packageInfo;
    }

    public static String getPreferredCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getPreferredLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPreferredLanguageWithCountry() {
        // e.g. ja-JP; a locale with no country gives a trailing dash, such as en-.
        return getPreferredLanguage() + "-" + getPreferredCountryCode();
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /** The city the older home feed (home.MainEventsFragment) showed last, for this run of the app. */
    private static City lastCity;

    public static City getLastCity() {
        return lastCity;
    }

    public static void setLastCity(City city) {
        lastCity = city;
    }

    /** The tag the other-version screens showed last, for this run of the app. */
    private static String lastTag;

    public static String getLastTag() {
        return lastTag;
    }

    public static void setLastTag(String tag) {
        lastTag = tag;
    }

    /** The country the other-version screens read tags for; the preferred country until one is set. */
    private static String countryCodeForGettingTags;

    public static String getCountryCodeForGettingTags() {
        return countryCodeForGettingTags != null ? countryCodeForGettingTags : getPreferredCountryCode();
    }

    public static void setDefaultCountryCodeForGettingTags(String countryCode) {
        countryCodeForGettingTags = countryCode;
    }

    /** The name of the country the other-version screens read tags for, in the device's language. */
    public static String getRegionNameForGettingTags() {
        // e.g. JP under an English locale gives Japan.
        return new Locale("", getCountryCodeForGettingTags()).getDisplayCountry();
    }

    /**
     * All entries are stored as one newline-joined string under this key, which is why
     * addRecentSearch turns newlines in a text into spaces.
     */
    private static final String RECENT_SEARCHES = "recent_searches";
    private static final int MAX_RECENT_SEARCHES = 10;

    /** The other-version search screens' recent search texts, the latest first. */
    public static String[] getRecentSearchSorted() {
        String stored = sharedPreferences == null ? null : sharedPreferences.getString(RECENT_SEARCHES, null);
        // A missing or empty stored value means no searches.
        return stored == null || stored.isEmpty() ? new String[0] : stored.split("\n");
    }

    /** Puts a search text first in the recent searches (once; the oldest beyond ten drop out). */
    public static void addRecentSearch(String text) {
        ArrayList<String> recent = new ArrayList<>();
        recent.add(text.replace('\n', ' '));
        // Example: stored b then a, adding a: the list starts [a], b is kept, the old a is skipped
        // as a duplicate, and a then b is saved.
        for (String s : getRecentSearchSorted()) {
            if (!s.equals(recent.get(0)) && recent.size() < MAX_RECENT_SEARCHES) recent.add(s);
        }
        saveRecentSearches(recent);
    }

    public static void removeRecentSearch(String text) {
        ArrayList<String> recent = new ArrayList<>();
        for (String s : getRecentSearchSorted()) {
            // Removes every entry equal to text and keeps the others in order.
            if (!s.equals(text)) recent.add(s);
        }
        saveRecentSearches(recent);
    }

    private static void saveRecentSearches(ArrayList<String> recent) {
        // Before onCreate loads the preferences, changes are dropped.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(RECENT_SEARCHES, String.join("\n", recent)).apply();
        }
    }

    /** Whether this app's account is on the device (false until the MeService is bound). */
    public static boolean isLoggedIn() {
        // Calling this also starts the binding through getMeService, so the first calls can return
        // false even for a signed-in user.
        MeService meService = getInstance() == null ? null : getInstance().getMeService();
        return meService != null && meService.hasAccount();
    }

    /** User properties of the other-version screens, as analytics user properties. */
    public static void trackUserProperties(Map<String, ?> properties) {
        com.google.firebase.analytics.FirebaseAnalytics analytics =
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(getInstance());
        for (Map.Entry<String, ?> entry : properties.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text null and
            // a number as its decimal text.
            analytics.setUserProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public static String getWebUrl() {
        if (webUrl == null || webUrl.length() <= 0) {
            webUrl = Polyfill.getDefaultWebUrl();
        }
        return webUrl;
    }

    /**
     * Sets Fresco up once (SimpleDraweeView in the event page and lists, the image pipeline of the
     * push handlers).
     */
    public static void initializeFresco() {
        // Fresco may be initialized only once per process; the check lets this be called again
        // without initializing twice.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getInstance());
        }
    }

    /** The push token that the old token-refresh service got while no user was signed in. */
    private static String gcmRegistrationId;

    public static void setGCMRegistrationId(String registrationId) {
        gcmRegistrationId = registrationId;
    }

    /** Tablets: a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isNetworkConnected() {
        if (connectivityManager == null) {
            // The manager is looked up once and cached for later calls.
            connectivityManager = (ConnectivityManager) CaldaroApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * The bound MeService that holds the signed-in user. The first call binds it; until the
     * connection is made (and after it is lost) this is null, and callers ask again later.
     */
    public MeService getMeService() {
        // A non-null connection marks a bind already requested, so calls before onServiceConnected
        // don't bind again. After a disconnect the connection stays, and BIND_AUTO_CREATE lets the
        // system reconnect it.
        if (meService == null && meServiceConnection == null) {
            meServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    meService = ((MeService.MeBinder) binder).getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    meService = null;
                }
            };
            bindService(new Intent(this, MeService.class), meServiceConnection, Context.BIND_AUTO_CREATE);
        }
        return meService;
    }

    /** Analytics event of the other-version screens (the context is not needed). */
    public static void trackEvent(Context context, String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    /** Analytics event of the other-version screens: its parameters are logged as strings. */
    public static void trackEvent(String event, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        // Null params log the event with an empty bundle.
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        AnalyticsService.logEvent(event, bundle);
    }

    public void addOnTerminateListener(
            OnTerminateListener terminatelistener) {
        // terminateListeners exists only between onCreate and onTerminate; a call outside that
        // window throws NullPointerException.
        terminateListeners.add(terminatelistener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Polyfill.initialize(this);
        AnalyticsService.INSTANCE.init(this);
        // Published before initializeFresco, which reaches the app through getInstance.
        instance = this;
        initializeFresco();
        // Keeps preferences already loaded in this process.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(
                    preferenceChangeListener);
            // A stored endpoint or web URL applies from the start, not only when it changes
            setApiEndpoint(sharedPreferences.getString("endpoint", getStoredApiEndpoint()));
            setWebUrl(sharedPreferences.getString("weburl", getStoredWebUrl()));
        }
        // After the stored endpoint applies: UserService builds the API clients on it.
        UserService.Companion.initialize(this);
        AppLocalStore.init(this);
        // Created here, so addOnTerminateListener works only after onCreate.
        terminateListeners = new ArrayList<>();
        Timber.plant(new CrashlyticsTree());
        // Needs the preferences loaded above, which it reads through getSharedPreferences.
        syncNotificationPermission();
        Places.initializeWithNewPlacesApiEnabled(this,"YOUR_PLACES_API_KEY");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        trimLevel = 16;
        // Drops Country's cached data to free memory.
        Country.clearCache();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes and not on real devices, so this
        // cleanup can't be relied on.
        super.onTerminate();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(
                    preferenceChangeListener);
        }
        if (terminateListeners != null) {
            for (OnTerminateListener
                    listener : terminateListeners) {
                if (listener != null) {
                    // Each listener is wrapped, so one failure is logged and the rest still run.
                    try {
                        listener.onAppTerminate();
                    } catch (Exception e) {
                        Timber.e(e, "terminatelistner failed");
                    }
                }
            }
        }
        // Nulling the list makes later addOnTerminateListener calls throw.
        terminateListeners.clear();
        terminateListeners = null;
    }

    /**
     * Callback registered with addOnTerminateListener and invoked from onTerminate.
     */
    public interface OnTerminateListener {

        void onAppTerminate();
    }

    private void syncNotificationPermission() {
        SharedPreferences pref = getSharedPreferences();

        boolean notificationEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();

        // Acts on first run, when nothing is stored, or when the system setting differs from the
        // stored one. e.g. stored true and notifications now off: analytics is told false and
        // false is stored. The getBoolean default is never used, since contains is checked first.
        if (!pref.contains("notification_permission") || notificationEnabled != pref.getBoolean("notification_permission", true)) {
            AnalyticsService.INSTANCE.setNotificationEnabled(notificationEnabled);

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("notification_permission", notificationEnabled);
            editor.apply();
        }
    }
}
