package com.selviro.ai.data;

/**
 * The host app's China Mobile AI product and device identity, and how long a fetched device info
 * stays cached (ms; 0 or less means the default of seven days).
 */
public class ChinaMobileAiConfig {
    private String productId;
    private String productKey;
    private String deviceNo;
    private String deviceNoType;
    private long expiryDeviceInfo;

    public ChinaMobileAiConfig() {
    }

    public ChinaMobileAiConfig(String productId, String productKey, String deviceNo, String deviceNoType,
            long expiryDeviceInfo) {
        this.productId = productId;
        this.productKey = productKey;
        this.deviceNo = deviceNo;
        this.deviceNoType = deviceNoType;
        this.expiryDeviceInfo = expiryDeviceInfo;
    }

    /** Usable only with all four identity fields set. */
    public boolean isValid() {
        return !isEmpty(productId) && !isEmpty(productKey) && !isEmpty(deviceNo) && !isEmpty(deviceNoType);
    }

    /** The key a device's info is cached under: its product, number and number type. */
    public String buildCacheKey() {
        return productId + "_" + deviceNo + "_" + deviceNoType;
    }

    /** Which identity field is missing, for the error an invalid config gives. */
    public String getInvalidTip() {
        if (isEmpty(productId)) {
            return "productId is empty";
        }
        if (isEmpty(productKey)) {
            return "productKey is empty";
        }
        if (isEmpty(deviceNo)) {
            return "deviceNo is empty";
        }
        if (isEmpty(deviceNoType)) {
            return "deviceNoType is empty";
        }
        return "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public String getProductId() {
        return productId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceNoType() {
        return deviceNoType;
    }

    public long getExpiryDeviceInfo() {
        return expiryDeviceInfo;
    }
}
