package device;

/** Formats device facts for the analytics user agent. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The version as it stands, trimmed; a missing or blank one reads "Unknown". */
    public static String formatVersion(String version) {
        if (version == null || version.trim().isEmpty()) {
            return "Unknown";
        }
        return version.trim();
    }
}
