package app.util3;

import app.json.JsonField;

public final class DeviceInfo2 {

    @JsonField("device_id")
    private String deviceId;

    @JsonField("os_type")
    private int osType;

    @JsonField("package_name")
    private String packageName;

    public DeviceInfo2(String androidId, String packageName) {
        this.deviceId = androidId;
        // Always 2 for every instance.
        this.osType = 2;
        this.packageName = packageName;
    }
}
