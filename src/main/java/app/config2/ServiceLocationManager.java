/*
 * Works out which country the service is tied to and maps country codes to region codes.
 * requestLocation takes one of three paths: it reuses the current country, reuses one resolved in
 * the last three minutes, or queues the caller and starts a single IP-location request.
 * updateCountry ends that cycle by storing the country, clearing the in-flight flag and notifying
 * every queued callback. lock guards the country, session-id, cache and listener state, and
 * countryCode is also volatile for lock-free reads. The static region methods test the sets in a
 * fixed order, so a code that appears in several sets takes the first match.
 */
package app.config2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import com.tencent.bugly.proguard.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import app.constants.AppConstants;
import app.location.RequestMonitor;
import app.network.ApiClient;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class ServiceLocationManager {
    /**
     * The sets overlap and serve three mappings. These first six feed getRegionType. EAST_ASIA,
     * SOUTHEAST_ASIA and the four starting at UK_IRELAND feed getServiceRegionCode. All sets from
     * GREATER_CHINA on feed regionFromCountry.
     */
    public static final Set NORTH_AMERICA_COUNTRIES = setOf("US", "CA", "MX", "GT", "BZ", "SV", "HN", "NI", "CR", "PA", "BS", "CU", "JM", "HT", "DO");
    public static final Set SOUTH_AMERICA_COUNTRIES = setOf("BR", "AR", "CL", "PY", "CO", "VE", "GY", "SR", "EC", "PE", "BO", "UY");
    public static final Set MIDDLE_EAST_AFRICA_COUNTRIES = setOf("SA", "IR", "IQ", "KW", "AE", "OM", "QA", "BH", "IL", "JO", "SY", "LB", "PS", "YE", "CY", "TR", "EG", "LY", "TN", "DZ", "MA", "SD");
    public static final Set WESTERN_EUROPE_COUNTRIES = setOf("GB", "IE", "FR", "DE", "NL", "BE", "LU", "ES", "PT", "IT", "CH", "AT", "SE", "NO", "DK", "FI", "IS", "PL", "CZ", "HU", "RO", "GR", "EE", "LV", "LT");
    public static final Set EAST_ASIA_COUNTRIES = setOf("CN", "TW", "HK", "MO", "JP", "KR", "KP", "MN");
    public static final Set SOUTHEAST_ASIA_COUNTRIES = setOf("VN", "TH", "ID", "SG", "MY", "PH", "IN", "AU", "NZ", "MM", "KH", "LA", "BN", "LK", "BD", "NP", "PK");
    public static final Set UK_IRELAND_COUNTRIES = setOf("GB", "IE");
    public static final Set AMERICAS_COUNTRIES = setOf("US", "CA", "MX", "AR", "CL", "CO", "PE", "VE");
    public static final Set EUROPE_CIS_COUNTRIES = setOf("FR", "DE", "NL", "BE", "LU", "AT", "CH", "IT", "ES", "PT", "GR", "MT", "CY", "SE", "DK", "FI", "NO", "IS", "RU", "PL", "CZ", "SK", "HU", "RO", "BG", "UA", "BY", "MD", "TR", "RS", "HR", "SI", "BA", "AL", "MK", "ME", "XK", "EE", "LV", "LT", "GE", "AM", "AZ");
    public static final Set MIDDLE_EAST_COUNTRIES = setOf("AE", "SA", "QA", "KW", "OM", "BH", "IL", "JO", "LB", "IQ", "IR", "SY", "YE", "EG");
    public static final Set GREATER_CHINA_COUNTRIES = setOf("TW", "HK", "MO");
    public static final Set JAPAN_COUNTRIES = setOf("JP");
    public static final Set KOREA_COUNTRIES = setOf("KR", "KP");
    public static final Set MONGOLIA_COUNTRIES = setOf("MN");
    public static final Set SOUTHEAST_ASIA_SUBSET_COUNTRIES = setOf("VN", "TH", "ID", "SG", "MY", "PH", "MM", "KH", "LA", "BN", "LK");
    public static final Set SOUTH_ASIA_COUNTRIES = setOf("IN", "BD", "NP", "PK");
    public static final Set OCEANIA_COUNTRIES = setOf("AU", "NZ");
    public static final Set US_ONLY_COUNTRIES = setOf("US");
    public static final Set CANADA_ONLY_COUNTRIES = setOf("CA");
    public static final Set MEXICO_ONLY_COUNTRIES = setOf("MX");
    public static final Set CENTRAL_AMERICA_COUNTRIES = setOf("GT", "BZ", "SV", "HN", "NI", "CR", "PA", "AR", "CL", "UY", "PY");
    public static final Set CARIBBEAN_COUNTRIES = setOf("BS", "CU", "JM", "HT", "DO");
    public static final Set UK_ONLY_COUNTRIES = setOf("GB");
    public static final Set IRELAND_ONLY_COUNTRIES = setOf("IE");
    public static final Set FRANCE_ONLY_COUNTRIES = setOf("FR");
    public static final Set GERMANY_ONLY_COUNTRIES = setOf("DE");
    public static final Set ITALY_ONLY_COUNTRIES = setOf("IT");
    public static final Set SWITZERLAND_ONLY_COUNTRIES = setOf("CH");
    public static final Set AUSTRIA_ONLY_COUNTRIES = setOf("AT");
    public static final Set SWEDEN_FINLAND_COUNTRIES = setOf("SE", "FI");
    public static final Set NORWAY_ONLY_COUNTRIES = setOf("NO");
    public static final Set EASTERN_EUROPE_COUNTRIES = setOf("DK", "IS", "PL", "CZ", "SK", "HU", "RO", "BG", "UA", "BY", "MD", "EE", "LV", "LT", "RU", "GE", "AM", "AZ");
    public static final Set SOUTHERN_EUROPE_COUNTRIES = setOf("NL", "BE", "LU", "ES", "PT", "GR", "MT", "CY", "TR", "RS", "HR", "SI", "BA", "AL", "MK", "ME", "XK");
    public static final Set BRAZIL_ONLY_COUNTRIES = setOf("BR");
    public static final Set SOUTH_AMERICA_OTHER_COUNTRIES = setOf("CO", "VE", "GY", "SR", "EC", "PE", "BO");
    public static final Set MIDDLE_EAST_AFRICA_OTHER_COUNTRIES = setOf("AE", "SA", "IR", "IQ", "KW", "OM", "BH", "IL", "JO", "LB", "SY", "PS", "YE", "EG", "LY", "TN", "DZ", "MA", "SD");
    public static final Set QATAR_ONLY_COUNTRIES = setOf("QA");
    public static final Set SOUTH_AFRICA_ONLY_COUNTRIES = setOf("ZA");

    /**
     * Null before the first resolution, and empty when resolution gave no valid code.
     * getRegionType reads it without taking lock.
     */
    public volatile String countryCode = null;
    /**
     * Guards the fields below and the listener list. Callbacks are invoked only after it is
     * released.
     */
    public final Object lock = new Object();
    /**
     * Callbacks waiting for the in-flight query. updateCountry copies this list and then empties
     * it.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Session id the current countryCode belongs to. requestLocation reuses countryCode only when
     * the caller's nonzero id equals this value.
     */
    public long lastKnownVersion = 0;
    /**
     * Session id captured when the in-flight query started. updateCountry promotes it to
     * lastKnownVersion and resets it to 0.
     */
    public long currentVersion = 0;

    /**
     * True while an IP query is outstanding, so later requests queue instead of starting another
     * one.
     */
    public boolean querying;
    /**
     * elapsedRealtime of the last cached resolution, paired with lastResolvedCountry for reuse.
     */
    public long lastResolvedTime;

    public String lastResolvedCountry;

    /**
     * Builds an unmodifiable HashSet. Duplicate codes collapse into one, and lookups match exact
     * strings.
     */
    public static Set setOf(String... strArr) {
        return Collections.unmodifiableSet(new HashSet(Arrays.asList(strArr)));
    }

    /**
     * Country from the default locale, normalized. A locale with no country gives an empty string.
     */
    public static String getDeviceCountry() {
        return normalizeCountry(AppUtils.getDefaultLocale().getCountry());
    }

    /**
     * Trims and uppercases with Locale.ROOT, then accepts only two ASCII letters. For example, "
     * us " becomes "US", while "USA", "U1" and null all become an empty string.
     */
    public static String normalizeCountry(String str) {
        if (str == null) {
            return "";
        }
        String upperCase = str.trim().toUpperCase(Locale.ROOT);
        return (upperCase.length() == 2 && upperCase.charAt(0) >= 'A' && upperCase.charAt(0) <= 'Z' && upperCase.charAt(1) >= 'A' && upperCase.charAt(1) <= 'Z') ? upperCase : "";
    }

    /**
     * Any input that is not two letters is stored as an empty string. cacheResult false, as on the
     * fallback path, leaves the reuse cache untouched.
     */
    public final void updateCountry(String str, boolean cacheResult) {
        String normalizeCountry = normalizeCountry(str);
        ArrayList arrayList;
        synchronized (this.lock) {
            this.countryCode = normalizeCountry;
            if (cacheResult) {
                this.lastResolvedCountry = normalizeCountry;
                this.lastResolvedTime = SystemClock.elapsedRealtime();
            }
            // A query started at session id 7 makes a later request with id 7 reuse this country.
            this.lastKnownVersion = this.currentVersion;
            this.currentVersion = 0L;
            this.querying = false;
            // Listeners are copied and cleared inside the lock, then notified outside it. A
            // callback that calls requestLocation again therefore adds to the fresh list, not the
            // one being iterated.
            arrayList = new ArrayList(this.listeners);
            this.listeners.clear();
        }
        AppConfig appConfig = AppStateHolder.state;
        // This is the same serverType step that requestLocation takes on its reuse path.
        if (appConfig.serverType == 0) {
            appConfig.setServerType(0);
        }
        FileLogger.logInfo("ServiceLocationManager", "Service country resolved: " + (normalizeCountry.isEmpty() ? "unknown" : normalizeCountry));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            notifyCallback((LocationCallback) it.next(), normalizeCountry);
        }
    }

    /**
     * Null callbacks are skipped. A RuntimeException is logged and swallowed, so one failing
     * callback does not stop updateCountry's loop.
     */
    public static void notifyCallback(LocationCallback locationCallback, String str) {
        if (locationCallback != null) {
            try {
                locationCallback.onLocationResolved();
            } catch (RuntimeException e) {
                FileLogger.logError("ServiceLocationManager", "Location callback failed: " + e.getMessage());
            }
        }
    }

    /**
     * When isBusy is set, this delegates to regionFromCountry; otherwise it tests the sets in
     * order. For example, GB gives 6, BR gives 5, and TR gives 2 because EUROPE_CIS is tested
     * before MIDDLE_EAST. EG gives 7, IN gives 4, and ZA or an empty code gives 1.
     */
    public static int getServiceRegionCode(String str) {
        String normalizeCountry = normalizeCountry(str);
        if (AppStateHolder.state.isBusy) {
            return regionFromCountry(normalizeCountry);
        }
        String deviceCountry = getDeviceCountry();
        return ("CN".equals(normalizeCountry) && ("HK".equals(deviceCountry) || "TW".equals(deviceCountry) || "MO".equals(deviceCountry))) ? 3 : EAST_ASIA_COUNTRIES.contains(normalizeCountry) ? 3 : SOUTHEAST_ASIA_COUNTRIES.contains(normalizeCountry) ? 4 : UK_IRELAND_COUNTRIES.contains(normalizeCountry) ? 6 : "BR".equals(normalizeCountry) ? 5 : AMERICAS_COUNTRIES.contains(normalizeCountry) ? 1 : EUROPE_CIS_COUNTRIES.contains(normalizeCountry) ? 2 : MIDDLE_EAST_COUNTRIES.contains(normalizeCountry) ? 7 : 1;
    }

    /**
     * The first set that matches decides the result. AR is in CENTRAL_AMERICA and gives 120, and
     * CY and TR give 129. QA is absent from MIDDLE_EAST_AFRICA_OTHER, so it reaches 118. Unlisted
     * or empty codes give 108, the same value as US.
     */
    private static int regionFromCountry(String str) {
        if ("CN".equals(str)) {
            return 99;
        }
        if (GREATER_CHINA_COUNTRIES.contains(str)) {
            return 106;
        }
        if (JAPAN_COUNTRIES.contains(str)) {
            return 112;
        }
        if (KOREA_COUNTRIES.contains(str)) {
            return 114;
        }
        if (MONGOLIA_COUNTRIES.contains(str)) {
            return 113;
        }
        if (SOUTHEAST_ASIA_SUBSET_COUNTRIES.contains(str)) {
            return 121;
        }
        if (SOUTH_ASIA_COUNTRIES.contains(str)) {
            return 104;
        }
        if (OCEANIA_COUNTRIES.contains(str)) {
            return 100;
        }
        if (US_ONLY_COUNTRIES.contains(str)) {
            return 108;
        }
        if (CANADA_ONLY_COUNTRIES.contains(str)) {
            return 102;
        }
        if (MEXICO_ONLY_COUNTRIES.contains(str)) {
            return 105;
        }
        if (CENTRAL_AMERICA_COUNTRIES.contains(str)) {
            return 120;
        }
        if (CARIBBEAN_COUNTRIES.contains(str)) {
            return 107;
        }
        if (UK_ONLY_COUNTRIES.contains(str)) {
            return 126;
        }
        if (IRELAND_ONLY_COUNTRIES.contains(str)) {
            return 127;
        }
        if (FRANCE_ONLY_COUNTRIES.contains(str)) {
            return 109;
        }
        if (GERMANY_ONLY_COUNTRIES.contains(str)) {
            return 110;
        }
        if (ITALY_ONLY_COUNTRIES.contains(str)) {
            return 111;
        }
        if (SWITZERLAND_ONLY_COUNTRIES.contains(str)) {
            return 123;
        }
        if (AUSTRIA_ONLY_COUNTRIES.contains(str)) {
            return 124;
        }
        if (SWEDEN_FINLAND_COUNTRIES.contains(str)) {
            return 122;
        }
        if (NORWAY_ONLY_COUNTRIES.contains(str)) {
            return 117;
        }
        if (EASTERN_EUROPE_COUNTRIES.contains(str)) {
            return 116;
        }
        if (SOUTHERN_EUROPE_COUNTRIES.contains(str)) {
            return 129;
        }
        if (BRAZIL_ONLY_COUNTRIES.contains(str)) {
            return 101;
        }
        if (SOUTH_AMERICA_OTHER_COUNTRIES.contains(str)) {
            return 128;
        }
        if (MIDDLE_EAST_AFRICA_OTHER_COUNTRIES.contains(str)) {
            return 125;
        }
        if (QATAR_ONLY_COUNTRIES.contains(str)) {
            return 118;
        }
        return SOUTH_AFRICA_ONLY_COUNTRIES.contains(str) ? 119 : 108;
    }

    /**
     * Uses the device country only while countryCode is null; an empty countryCode is not replaced
     * and ends up overseas. TR and CY count as Middle East/Africa, because that set is tested
     * before Western Europe.
     */
    public final int getRegionType() {
        String str = this.countryCode;
        if (str == null) {
            str = getDeviceCountry();
        }
        String normalizeCountry = normalizeCountry(str);
        String deviceCountry = getDeviceCountry();
        return ("CN".equals(normalizeCountry) && ("HK".equals(deviceCountry) || "TW".equals(deviceCountry) || "MO".equals(deviceCountry))) ? AppConstants.REGION_OVERSEAS : "CN".equals(normalizeCountry) ? AppConstants.REGION_MAINLAND : NORTH_AMERICA_COUNTRIES.contains(normalizeCountry) ? AppConstants.REGION_NORTH_AMERICA : SOUTH_AMERICA_COUNTRIES.contains(normalizeCountry) ? AppConstants.REGION_SOUTH_AMERICA : MIDDLE_EAST_AFRICA_COUNTRIES.contains(normalizeCountry) ? AppConstants.REGION_MIDDLE_EAST_AFRICA : WESTERN_EUROPE_COUNTRIES.contains(normalizeCountry) ? AppConstants.REGION_EUROPE : AppConstants.REGION_OVERSEAS;
    }

    /**
     * The callback runs at once on the two reuse paths. Otherwise it is queued and runs when
     * updateCountry drains the queue.
     */
    public final void requestLocation(LocationCallback locationCallback) {
        String str;
        Context appContext = AppUtils.appContext;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isVpnActive = isVpnActive(appContext);
        ActivityStack sharedState = SharedStateHolder.sharedState;
        long currentId;
        // currentId is 0 when the shared list is empty and recreating is false, otherwise sessionId.
        synchronized (sharedState) {
            if (sharedState.activities.isEmpty() && !sharedState.recreating) {
                currentId = 0L;
            } else {
                currentId = sharedState.sessionId;
            }
        }
        // sharedState's monitor is released before lock is taken, so this method never holds both
        // at once.
        synchronized (this.lock) {
            str = this.countryCode;
            // countryCode is reused only for a nonzero id that matches. For example, with
            // currentId 5, lastKnownVersion 5 and countryCode DE, the method returns DE without a
            // query, while id 0 always takes the checks below.
            if (currentId == 0 || currentId != this.lastKnownVersion || str == null) {
                String lastCountry = this.lastResolvedCountry;
                long lastTime = this.lastResolvedTime;
                // A country resolved within the last three minutes is reused unless a VPN is active
                if (!isVpnActive && lastCountry != null && elapsedRealtime >= lastTime && elapsedRealtime - lastTime < 180000) {
                    this.countryCode = lastCountry;
                    // Binding the cached country to this session lets the next request with the
                    // same nonzero id take the first path.
                    this.lastKnownVersion = currentId;
                    str = lastCountry;
                } else {
                    // The callback is queued on both remaining paths, so updateCountry will notify
                    // it.
                    if (locationCallback != null) {
                        this.listeners.add(locationCallback);
                    }
                    // Only the first caller starts a query. str is set to null so that execution
                    // falls through to the request below.
                    if (!this.querying) {
                        this.querying = true;
                        this.currentVersion = currentId;
                        str = null;
                    } else {
                        // A caller joining an in-flight query moves the session id the result will
                        // be stored under, unless its own id is 0.
                        if (currentId != 0) {
                            this.currentVersion = currentId;
                        }
                        return;
                    }
                }
            }
        }
        // A non-null str means a reuse path was taken, so the callback runs now, outside lock.
        if (str != null) {
            AppConfig appConfig = AppStateHolder.state;
            if (appConfig.serverType == 0) {
                appConfig.setServerType(0);
            }
            notifyCallback(locationCallback, str);
            return;
        }
        FileLogger.logInfo("ServiceLocationManager", "Query IP location, vpnActive=" + isVpnActive);
        try {
            // RequestMonitor receives this manager and the VPN flag that was read before locking.
            ApiClient.getService().getUserIpAddress().enqueue(new RequestMonitor(this, isVpnActive));
        } catch (RuntimeException e) {
            // If enqueuing throws, the device country is used without caching, and updateCountry
            // also clears querying and notifies the callbacks queued above.
            FileLogger.logWarn("ServiceLocationManager", "Unable to start IP location query, use system country: " + e.getMessage());
            updateCountry(getDeviceCountry(), false);
        }
    }

    /**
     * Returns true as soon as any network reports transport 4. A null context, a missing
     * ConnectivityManager or a SecurityException all give false.
     */
    private static boolean isVpnActive(Context context) {
        NetworkCapabilities networkCapabilities;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        try {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            int length = allNetworks.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                networkCapabilities = connectivityManager.getNetworkCapabilities(allNetworks[i]);
                if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                    return true;
                }
                i++;
            }
            return false;
        } catch (SecurityException e) {
            FileLogger.logWarn("ServiceLocationManager", "Unable to inspect VPN state: " + e.getMessage());
            return false;
        }
    }
}
