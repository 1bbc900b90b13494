/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.response.TargetInfoResponse), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.response;

/** What the earbuds tell about themselves once connected. */
public class TargetInfoResponse {
    private final String versionName;
    private final int phoneStatus;

    public TargetInfoResponse(String versionName, int phoneStatus) {
        this.versionName = versionName;
        this.phoneStatus = phoneStatus;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }
}
