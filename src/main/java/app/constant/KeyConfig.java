/*
 * Maps each Azure region to its saved node number and its display label, and finds a region again
 * from that number by a linear scan. The numbers identify a region because each of the 23
 * constants has its own value from 1 to 23. The labels do not, since several regions share one
 * label.
 */
package app.constant;

import com.calralix.audio.R;

/**
 * Microsoft (Azure) service regions. value is the server node saved in settings (1 to 7 are the
 * server region codes); regionId and region are the Azure region name; labelRes names it.
 */
public enum KeyConfig {
    EASTUS(1, "eastus", R.string.ysai_ms_server_node_east_us),
    WESTEUROPE(2, "westeurope", R.string.ysai_ms_server_node_west_eu),
    EASTASIA(3, "eastasia", R.string.ysai_ms_server_node_east_asia),
    SOUTHEASTASIA(4, "southeastasia", R.string.ysai_ms_server_node_southeast_asia),
    BRAZILSOUTH(5, "brazilsouth", R.string.ysai_ms_server_node_brazil_south),
    UKSOUTH(6, "uksouth", R.string.ysai_ms_server_node_uk_south),
    UAENORTH(7, "uaenorth", R.string.ysai_ms_server_node_uae_north),
    /**
     * From here on the regions reuse one of the first seven labels; for example, EASTUS2 (8) shows
     * the same East US label as EASTUS (1).
     */
    EASTUS2(8, "eastus2", R.string.ysai_ms_server_node_east_us),
    CENTRALUS(9, "centralus", R.string.ysai_ms_server_node_east_us),
    WESTUS3(10, "westus3", R.string.ysai_ms_server_node_east_us),
    SOUTHCENTRALUS(11, "southcentralus", R.string.ysai_ms_server_node_east_us),
    CANADACENTRAL(12, "canadacentral", R.string.ysai_ms_server_node_east_us),
    CANADAEAST(13, "canadaeast", R.string.ysai_ms_server_node_east_us),
    NORTHEUROPE(14, "northeurope", R.string.ysai_ms_server_node_west_eu),
    POLANDCENTRAL(15, "polandcentral", R.string.ysai_ms_server_node_west_eu),
    SWEDENCENTRAL(16, "swedencentral", R.string.ysai_ms_server_node_west_eu),
    JAPANEAST(17, "japaneast", R.string.ysai_ms_server_node_east_asia),
    JAPANWEST(18, "japanwest", R.string.ysai_ms_server_node_east_asia),
    KOREACENTRAL(19, "koreacentral", R.string.ysai_ms_server_node_east_asia),
    QATARCENTRAL(20, "qatarcentral", R.string.ysai_ms_server_node_uae_north),
    SOUTHAFRICANORTH(21, "southafricanorth", R.string.ysai_ms_server_node_uae_north),
    AUSTRALIAEAST(22, "australiaeast", R.string.ysai_ms_server_node_southeast_asia),
    CENTRALINDIA(23, "centralindia", R.string.ysai_ms_server_node_southeast_asia);

    public final int value;
    public final String regionId;
    public final String region;
    public final int labelRes;

    KeyConfig(int value, String regionId, int labelRes) {
        this.value = value;
        this.regionId = regionId;
        // region is set to the same string as regionId, so the two fields always agree.
        this.region = regionId;
        this.labelRes = labelRes;
    }

    /** The region whose value is the given node, or null. */
    public static KeyConfig lookup(int value) {
        // Scans the constants in declaration order and returns at the first equal value; since no
        // two values are equal, at most one can match.
        for (KeyConfig config : values()) {
            if (config.value == value) {
                return config;
            }
        }
        // Any number outside 1 to 23, such as 0 or 24, gives null, which callers must handle.
        return null;
    }

    public static KeyConfig fromValue(int value) {
        return lookup(value);
    }

    /** The region of a server region code (1 to 7), or null. */
    public static KeyConfig fromCode(int code) {
        // Runs the same lookup as fromValue. Codes 1 to 7 land on EASTUS through UAENORTH, but
        // larger numbers up to 23 are accepted too.
        return lookup(code);
    }
}
