/*
 * Builds one retrofit Call from an AuthRequest against the ApiService held in a TaggedHolder's
 * value, and variant picks among three endpoints. execute only returns the Call without running
 * it, so the caller decides whether to enqueue or execute it. Variant 1 first derives an encrypted
 * device token from a stored hex key.
 */
package app.auth;

import app.util3.AppUtils;

import app.api.ApiService;

import app.config2.KeyManagerHolder;

import app.core.TaggedHolder;

import app.logging.LogUtil;

import retrofit2.Call;

// 🌊 授权启动协调器
public final class AuthRequestTask {
    public final AuthRequest authRequest;
    public final TaggedHolder service;
    public final int variant;

    public AuthRequestTask(TaggedHolder service, AuthRequest authRequest, int i) {
        this.variant = i;
        this.service = service;
        this.authRequest = authRequest;
    }

    public final Call execute() {
        switch (this.variant) {
            case 0:
                // service.value is cast to ApiService, so a holder carrying another type fails
                // here with ClassCastException; case 0 and the default branch both send the string
                // "0" first and differ only in that the lite call omits deviceName.
                ApiService apiService = (ApiService) this.service.value;
                String valueOf = String.valueOf(0);
                AuthRequest authRequest = this.authRequest;
                return apiService.requestAuth(valueOf, authRequest.license, authRequest.bid, authRequest.pid, authRequest.mac, authRequest.deviceCid, authRequest.deviceBid, authRequest.devicePid, authRequest.deviceName);
            case 1:
                ApiService apiService2 = (ApiService) this.service.value;
                AuthRequest authRequest2 = this.authRequest;
                String str = authRequest2.mac;
                String str2 = authRequest2.deviceCid;
                String str3 = authRequest2.deviceBid;
                String str4 = authRequest2.devicePid;
                // token stays the empty string when the key is blank or when anything in the try
                // block throws, so the request is still sent, just without a token.
                String token = "";
                try {
                    String hexKey = KeyManagerHolder.keyManager.getValue("device_info_key");
                    if (!AppUtils.isBlank(hexKey)) {
                        String deviceUuid = AppUtils.getDeviceUuid();
                        byte[] deviceInfoKey = new byte[0];
                        if (hexKey != null && !hexKey.isEmpty()) {
                            String cleanHex = hexKey.trim();
                            switch (cleanHex.length() % 2) {
                                case 1:
                                    // An odd-length key gets a leading zero and falls through into
                                    // the default branch; for example "abc" becomes "0abc" and
                                    // decodes to the bytes 0x0a and 0xbc.
                                    cleanHex = ((Object) 0) + cleanHex;
                                default:
                                    int length = cleanHex.length();
                                    byte[] result = new byte[length / 2];
                                    for (int i = 0; i < length; i += 2) {
                                        // Each pair of hex characters becomes one byte; a non-hex
                                        // character makes parseInt throw NumberFormatException,
                                        // which the catch below logs.
                                        result[i / 2] = (byte) Integer.parseInt(cleanHex.substring(i, i + 2), 16);
                                    }
                                    deviceInfoKey = result;
                                    break;
                            }
                        }
                        token = AppUtils.encryptAesCbc(deviceUuid, deviceInfoKey);
                    }
                } catch (Exception ex) {
                    LogUtil.error(ex, new StringBuilder("getDeviceTokenEncrypt error "), "DeviceIdentityUtil");
                }
                return apiService2.requestAuthWithToken(str, str2, str3, str4, token);
            default:
                ApiService apiService3 = (ApiService) this.service.value;
                String valueOf2 = String.valueOf(0);
                AuthRequest authRequest3 = this.authRequest;
                return apiService3.requestAuthLite(valueOf2, authRequest3.license, authRequest3.bid, authRequest3.pid, authRequest3.mac, authRequest3.deviceCid, authRequest3.deviceBid, authRequest3.devicePid);
        }
    }
}
