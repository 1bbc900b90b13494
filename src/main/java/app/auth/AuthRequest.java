/*
 * Mutable bag of licence and device identifiers that AuthRequestTask reads field by field to fill
 * API calls. featureType is fixed at construction and picks whether toString builds a field
 * listing or falls back to Object's default.
 */
package app.auth;

import app.text.Base64Padder;

// 🌊 授权请求参数
public final class AuthRequest {
    /** 0=默认构造；1=复制构造，toString 时输出各字段 */
    public final int featureType;
    public String license;
    public String bid;
    public String pid;
    public String mac;
    public String deviceCid;
    public String deviceBid;
    public String devicePid;
    public String deviceName;
    /**
     * The stored licence's id and limits and the engine credentials that TaggedHolder's request
     * checks read; nothing fills them yet, so those checks refuse.
     */
    public String licenseId;
    public String expireTime;
    public String timeLimit;
    public String countLimit;
    public String appId;
    public String apiKey;
    public String apiSecret;

    public AuthRequest() {
        this.featureType = 0;
    }

    /**
     * Copies only license, bid, pid, mac and the four device fields; licenseId, the limit fields
     * and the app credentials stay null on the copy.
     */
    public AuthRequest(AuthRequest other) {
        this.featureType = 1;
        this.license = other.license;
        this.bid = other.bid;
        this.pid = other.pid;
        this.mac = other.mac;
        this.deviceCid = other.deviceCid;
        this.deviceBid = other.deviceBid;
        this.devicePid = other.devicePid;
        this.deviceName = other.deviceName;
    }

    @Override public String toString() {
        switch (this.featureType) {
            case 1:
                // Each value is wrapped in single quotes, and a null field shows as the text null
                // because StringBuilder.append renders null that way.
                return Base64Padder.pad(new StringBuilder("AuthRequest{featureType=0, license='").append(this.license).append('\'').append(", bid='").append(this.bid).append('\'').append(", pid='").append(this.pid).append('\'').append(", mac='").append(this.mac).append('\'').append(", deviceCid='").append(this.deviceCid).append('\'').append(", deviceBid='").append(this.deviceBid).append('\'').append(", devicePid='").append(this.devicePid).append('\'').append(", deviceName='"), this.deviceName, "'}");
            default:
                return super.toString();
        }
    }
}
