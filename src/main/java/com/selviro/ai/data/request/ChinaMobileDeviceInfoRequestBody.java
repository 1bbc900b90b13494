/*
 * Builds the device info request body through the static factory, since the fields are private and
 * have no setters, so outside this class the four values can only be set there and then read back
 * through the getters.
 */
package com.selviro.ai.data.request;

/**
 * Body of the China Mobile device info request.
 */
public class ChinaMobileDeviceInfoRequestBody {
    private String productId;
    private String productKey;
    private String deviceNo;
    private String deviceNoType;

    /**
     * Copies the four arguments as given, with no check for null or empty values, so a caller that
     * needs them filled has to check first.
     */
    public static ChinaMobileDeviceInfoRequestBody buildRequest(String productId, String productKey,
            String deviceNo, String deviceNoType) {
        ChinaMobileDeviceInfoRequestBody body = new ChinaMobileDeviceInfoRequestBody();
        body.productId = productId;
        body.productKey = productKey;
        body.deviceNo = deviceNo;
        body.deviceNoType = deviceNoType;
        return body;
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
}
