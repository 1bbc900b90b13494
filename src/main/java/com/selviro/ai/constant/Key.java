/*
 * Supplies API keys and region choices. Three secrets come from native methods; the rest are read
 * by name from a key manager, choosing overseas or regional names. The Azure key and region follow
 * the cached server type. When that type is 0, they follow a region code derived from a country
 * code instead, with fixed defaults when nothing matches. While the app state reports busy, a
 * region and its fallback regions from getFallbackRegions are checked against a key list parsed
 * from the key manager, and any non-null entry makes the check throw ClassCastException.
 */
package com.selviro.ai.constant;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.constant.KeyConfig;
import app.constant.KeyRegion;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.KeyManagerHolder;
import app.config2.LocationManagerHolder;
import app.config2.ServiceLocationManager;

import com.google.gson.reflect.TypeToken;

/* 密钥管理类 */
public abstract class Key {
    static {
        // Loading happens at class initialization, so the native methods below can bind. A missing
        // library makes the first use of this class fail with UnsatisfiedLinkError.
        System.loadLibrary("key_jni");
    }

    /**
     * This resolves to Object, so Gson parses the key list into its generic maps, lists, strings
     * and numbers.
     */
    public static final Type listType = new TypeToken<Object>() {
    }.getType();

    public static native String getServiceKey();

    public static native String getKeyAppId();

    public static native String getKeyAppSecret();

    public static String getIflyAppId(boolean isOverseas) {
        // The overseas flag only switches which key name is read.
        return KeyManagerHolder.keyManager.getValue(isOverseas ? "ifly_app_id_oversea_new" : "ifly_app_id");
    }

    public static String getIflyApiKey(boolean isOverseas) {
        return KeyManagerHolder.keyManager.getValue(isOverseas ? "ifly_api_key_oversea_new" : "ifly_api_key");
    }

    public static String getIflyApiSecret(boolean isOverseas) {
        return KeyManagerHolder.keyManager.getValue(isOverseas ? "ifly_api_secret_oversea_new" : "ifly_api_secret");
    }

    public static String getAzureApiKey() {
        AppConfig appState = AppStateHolder.state;
        // When busy, the current region and its fallbacks are validated first. The warning is
        // logged every time this branch runs.
        if (appState.isBusy) {
            validateRegionKeys(getCurrentAzureRegion());
            FileLogger.logWarn("Key", "ifly Azure key list has no key for region, use legacy key");
        }

        int serverRegionCode = appState.cachedServerType;
        // A cached type of 0 is replaced by a code derived from the location manager's country, or
        // from the device country when that is null.
        boolean needsLookup = serverRegionCode == 0;
        String country = LocationManagerHolder.manager.countryCode;
        if (country == null) {
            country = ServiceLocationManager.getDeviceCountry();
        }
        if (needsLookup) {
            serverRegionCode = ServiceLocationManager.getServiceRegionCode(country);
        }
        String envKey = "azure_api_key2";
        // Code 1 picks the east US key only when the code was cached, or when the looked-up
        // country is in the Americas set. Otherwise the result stays azure_api_key2, as it does
        // for codes outside 1 to 7. Example: cached 0 with a country resolving to 1 but outside
        // that set gives azure_api_key2.
        if (serverRegionCode == 1) {
            if (!needsLookup
                    || ServiceLocationManager.AMERICAS_COUNTRIES.contains(ServiceLocationManager.normalizeCountry(country))) {
                envKey = "azure_api_key_east_us";
            }
        } else if (serverRegionCode == 2) {
            envKey = "azure_api_key_west_eu";
        } else if (serverRegionCode == 3) {
            envKey = "azure_api_key_east_asia";
        } else if (serverRegionCode == 4) {
            envKey = "azure_api_key_southeast_asia";
        } else if (serverRegionCode == 5) {
            envKey = "azure_api_key_brazil_south";
        } else if (serverRegionCode == 6) {
            envKey = "azure_api_key_uk_south";
        } else if (serverRegionCode == 7) {
            envKey = "azure_api_key_uae_north";
        }
        return KeyManagerHolder.keyManager.getValue(envKey);
    }

    /**
     * 獲取指定區域的 Azure API Key
     */
    public static String getAzureApiKeyForRegion(String region) {
        KeyConfig azRegion = null;
        if (region != null) {
            // Matching trims and lower-cases with Locale.ROOT so the device locale cannot alter
            // letters. Null or unmatched input leaves the region null.
            String c = region.trim().toLowerCase(Locale.ROOT);
            for (KeyConfig r : KeyConfig.values()) {
                if (r.regionId.equals(c)) {
                    azRegion = r;
                    break;
                }
            }
        }
        if (AppStateHolder.state.isBusy) {
            checkRegionKey(azRegion);
        }

        // After resolving against the supported regions, only west Europe, southeast Asia and
        // Brazil south have their own key names. Every other result, null included, reads the east
        // US key.
        azRegion = KeyRegion.resolve(azRegion, KeyRegion.SUPPORTED_REGIONS);
        String envKey = azRegion == KeyConfig.WESTEUROPE ? "azure_api_key_west_eu" : (azRegion == KeyConfig.SOUTHEASTASIA ? "azure_api_key_southeast_asia" : (azRegion == KeyConfig.BRAZILSOUTH ? "azure_api_key_brazil_south" : "azure_api_key_east_us"));
        return KeyManagerHolder.keyManager.getValue(envKey);
    }

    public static String getAzureRegion() {
        String region = getCurrentAzureRegion().regionId;
        FileLogger.logInfo("Key", "Azure region: " + region);
        return region;
    }

    public static KeyConfig getCurrentAzureRegion() {
        KeyConfig azureRegion = getDefaultRegion();
        AppConfig appState = AppStateHolder.state;
        // Validation is skipped when not busy or when the cached server type is 99. The returned
        // region is the same either way.
        if (appState.isBusy && appState.getCachedServerType() != 99) {
            validateRegionKeys(azureRegion);
        }
        return azureRegion;
    }

    /**
     * The steps match validateRegionKeys: the region, then each fallback region in order, then the
     * whole key list. A null region passes validateRegion but fails with NullPointerException in
     * getFallbackRegions.
     */
    public static void verifyRegionKeys(KeyConfig azureRegion) {
        validateRegion(azureRegion);

        for (Object candidate : getFallbackRegions(azureRegion)) {
            validateRegion((KeyConfig) candidate);
        }

        validateKeyList();
    }

    /**
     * 驗證指定區域及其候選備援區域是否有對應 key
     *
     * @param azureRegion 待驗證的主區域
     */
    public static void validateRegionKeys(KeyConfig azureRegion) {
        // The region must be non-null, since getFallbackRegions reads its regionId.
        // getDefaultRegion never returns null, so calls made through getCurrentAzureRegion meet
        // this.
        validateRegion(azureRegion);

        for (Object candidate : getFallbackRegions(azureRegion)) {
            validateRegion((KeyConfig) candidate);
        }

        validateKeyList();
    }

    /**
     * 驗證 Azure 區域是否有對應 key
     * 只在服務切換期間執行
     */
    public static void checkRegionKey(KeyConfig azureRegion) {
        // Unlike the other checks, this one accepts a null region, which getAzureApiKeyForRegion
        // can pass.
        EnumMap map = new EnumMap<>(KeyConfig.class);
        // any parsed key entry is rejected
        for (Object keyConfig : parseAzureKeyList()) {
            if (keyConfig != null) {
                throw new ClassCastException();
            }
        }
        if (map.get(KeyRegion.resolve(azureRegion, map.keySet())) != null) {
            throw new ClassCastException();
        }
    }

    public static void validateKeyList() {
        for (Object keyConfig : parseAzureKeyList()) {
            if (keyConfig != null) {
                throw new ClassCastException();
            }
        }
    }

    public static void validateRegion(KeyConfig azureRegion) {
        // A null region skips the list check entirely.
        if (azureRegion != null) {
            for (Object keyConfig : parseAzureKeyList()) {
                if (keyConfig != null) {
                    throw new ClassCastException();
                }
            }
        }
    }

    public static KeyConfig getDefaultRegion() {
        int serverType = AppStateHolder.state.cachedServerType;
        // When no server type is cached, this uses the same country-based lookup as
        // getAzureApiKey.
        if (serverType == 0) {
                String country = LocationManagerHolder.manager.countryCode;
            serverType = ServiceLocationManager.getServiceRegionCode(country == null ? ServiceLocationManager.getDeviceCountry() : country);
        }

        // A code known to KeyConfig.fromCode wins. Otherwise codes 2 to 7 map to fixed regions and
        // any other code becomes EASTUS2, so the result is never null.
        KeyConfig keyConfig = KeyConfig.fromCode(serverType);
        if (keyConfig != null) {
            return keyConfig;
        }
        if (serverType == 2) {
            return KeyConfig.WESTEUROPE;
        }
        if (serverType == 3) {
            return KeyConfig.EASTASIA;
        }
        if (serverType == 4) {
            return KeyConfig.SOUTHEASTASIA;
        }
        if (serverType == 5) {
            return KeyConfig.BRAZILSOUTH;
        }
        if (serverType == 6) {
            return KeyConfig.UKSOUTH;
        }
        if (serverType == 7) {
            return KeyConfig.UAENORTH;
        }
        return KeyConfig.EASTUS2;
    }

    public static void addIfAbsent(ArrayList list, KeyConfig value) {
        // The contains check keeps the first insertion and its position, so regions added earlier
        // stay ahead in the fallback order.
        if (!list.contains(value)) {
            list.add(value);
        }
    }
    public static List parseAzureKeyList() {
        String rawKeyList = KeyManagerHolder.keyManager.getValue("ifly_azure_api_key_list");
        // A blank value gives an empty list without parsing.
        if (AppUtils.isBlank(rawKeyList)) {
            return Collections.emptyList();
        }
        try {
            // Escaped &quot; entities are turned back into plain quotes so the JSON can parse.
            String json = rawKeyList.replace("&quot;", "\"");
            Type type = listType;
            // a non-empty parse result is rejected and handled by the catch below
            if (GsonHolder.gson.fromJson(json, type) != null) {
                throw new ClassCastException();
            }
            return Collections.emptyList();
        } catch (RuntimeException e) {
            FileLogger.logWarn("Key", "parse ifly Azure key list failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }
    /**
     * Returns an ordered list without duplicates: the regions of the group matched by the
     * regionId, then EASTUS2, SOUTHEASTASIA and WESTEUROPE unless already present. Example: an id
     * containing brazil gives BRAZILSOUTH, SOUTHCENTRALUS, EASTUS2, SOUTHEASTASIA, WESTEUROPE,
     * while an id matching no group gives just the three defaults.
     */
    public static ArrayList getFallbackRegions(KeyConfig region) {
        ArrayList fallbackRegions = new ArrayList();
        String keyRatio = region.regionId;
        // Groups are chosen from substrings of the regionId, and the order of tests matters. Asia
        // and Europe are tested before the Americas, so an id containing both asia and us counts
        // as Asia.
        boolean isAsiaPacific = keyRatio.contains("asia") || keyRatio.contains("japan") || keyRatio.contains("korea");
        if (isAsiaPacific) {
            addIfAbsent(fallbackRegions, KeyConfig.EASTASIA);
            addIfAbsent(fallbackRegions, KeyConfig.SOUTHEASTASIA);
            addIfAbsent(fallbackRegions, KeyConfig.JAPANEAST);
            addIfAbsent(fallbackRegions, KeyConfig.JAPANWEST);
            addIfAbsent(fallbackRegions, KeyConfig.KOREACENTRAL);
        } else {
            boolean isEurope = keyRatio.contains("europe") || keyRatio.contains("uk") || keyRatio.contains("germany") || keyRatio.contains("france") || keyRatio.contains("italy") || keyRatio.contains("switzerland") || keyRatio.contains("sweden") || keyRatio.contains("norway") || keyRatio.contains("poland");
            if (isEurope) {
                addIfAbsent(fallbackRegions, KeyConfig.WESTEUROPE);
                addIfAbsent(fallbackRegions, KeyConfig.POLANDCENTRAL);
                addIfAbsent(fallbackRegions, KeyConfig.NORTHEUROPE);
                addIfAbsent(fallbackRegions, KeyConfig.SWEDENCENTRAL);
                addIfAbsent(fallbackRegions, KeyConfig.UKSOUTH);
            } else {
                boolean isCanada = keyRatio.contains("canada");
                boolean isSouthAmerica = keyRatio.contains("brazil");
                // australia contains the letters us, so it is excluded here and reaches the
                // Oceania group below.
                boolean isNorthAmerica = keyRatio.contains("us") && !keyRatio.contains("australia");
                if (isCanada) {
                    addIfAbsent(fallbackRegions, KeyConfig.CANADACENTRAL);
                    addIfAbsent(fallbackRegions, KeyConfig.CANADAEAST);
                    addIfAbsent(fallbackRegions, KeyConfig.EASTUS2);
                    addIfAbsent(fallbackRegions, KeyConfig.EASTUS);
                } else if (isSouthAmerica) {
                    addIfAbsent(fallbackRegions, KeyConfig.BRAZILSOUTH);
                    addIfAbsent(fallbackRegions, KeyConfig.SOUTHCENTRALUS);
                } else if (isNorthAmerica) {
                    addIfAbsent(fallbackRegions, KeyConfig.EASTUS2);
                    addIfAbsent(fallbackRegions, KeyConfig.EASTUS);
                    addIfAbsent(fallbackRegions, KeyConfig.CENTRALUS);
                    addIfAbsent(fallbackRegions, KeyConfig.WESTUS3);
                } else {
                    boolean isMiddleEast = keyRatio.contains("uae") || keyRatio.contains("qatar");
                    boolean isAfrica = keyRatio.contains("southafrica");
                    boolean isOceania = keyRatio.contains("australia") || keyRatio.contains("india");
                    if (isMiddleEast) {
                        addIfAbsent(fallbackRegions, KeyConfig.UAENORTH);
                        addIfAbsent(fallbackRegions, KeyConfig.QATARCENTRAL);
                        addIfAbsent(fallbackRegions, KeyConfig.SOUTHEASTASIA);
                    } else if (isAfrica) {
                        addIfAbsent(fallbackRegions, KeyConfig.SOUTHAFRICANORTH);
                        addIfAbsent(fallbackRegions, KeyConfig.UAENORTH);
                    } else if (isOceania) {
                        addIfAbsent(fallbackRegions, KeyConfig.AUSTRALIAEAST);
                        addIfAbsent(fallbackRegions, KeyConfig.CENTRALINDIA);
                        addIfAbsent(fallbackRegions, KeyConfig.SOUTHEASTASIA);
                    }
                }

            }
        }

        // fallback
        addIfAbsent(fallbackRegions, KeyConfig.EASTUS2);
        addIfAbsent(fallbackRegions, KeyConfig.SOUTHEASTASIA);
        addIfAbsent(fallbackRegions, KeyConfig.WESTEUROPE);
        return fallbackRegions;
    }

}
