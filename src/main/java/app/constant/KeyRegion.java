package app.constant;

import java.util.EnumSet;
import java.util.Set;

import com.selviro.ai.constant.Key;

/**
 * Which Azure regions serve which resources, and how a wanted region falls back to a served one.
 */
public abstract class KeyRegion {
    public static final EnumSet<KeyConfig> SUPPORTED_REGIONS = EnumSet.allOf(KeyConfig.class);

    /** Regions with fast transcription. */
    public static final EnumSet<KeyConfig> transcriptionResources = EnumSet.of(KeyConfig.EASTUS,
            KeyConfig.EASTUS2, KeyConfig.CENTRALUS, KeyConfig.WESTEUROPE, KeyConfig.NORTHEUROPE,
            KeyConfig.SOUTHEASTASIA, KeyConfig.EASTASIA, KeyConfig.JAPANEAST, KeyConfig.UKSOUTH,
            KeyConfig.BRAZILSOUTH, KeyConfig.AUSTRALIAEAST, KeyConfig.CENTRALINDIA);

    /**
     * The region itself when the set holds it, else its first fallback (Key.getFallbackRegions)
     * that the set holds; EASTUS2 when none is held or the region is null.
     */
    public static KeyConfig resolve(KeyConfig region, Set available) {
        if (region == null) {
            return KeyConfig.EASTUS2;
        }
        if (available.contains(region)) {
            return region;
        }
        for (Object candidate : Key.getFallbackRegions(region)) {
            if (available.contains(candidate)) {
                return (KeyConfig) candidate;
            }
        }
        return KeyConfig.EASTUS2;
    }
}
