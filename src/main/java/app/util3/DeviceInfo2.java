/*
 * Gson-serialized device record with JSON keys device_id, os_type and package_name; the
 * constructor always sets os_type to 2.
 */
package app.util3;

import com.google.gson.annotations.SerializedName;

public final class DeviceInfo2 {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("os_type")
    private int osType;

    @SerializedName("package_name")
    private String packageName;

    public DeviceInfo2(String androidId, String packageName) {
        this.deviceId = androidId;
        this.osType = 2;
        this.packageName = packageName;
    }
}
