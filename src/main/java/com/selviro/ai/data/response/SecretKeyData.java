/*
 * Decodes a response carrying a list of named key entries, a timestamp and an app configuration,
 * laid out as in the sample JSON above the class. Each SecretKeyItem pairs a secret_id with a
 * secret_key and a key_os_type, and AppConfig holds app_id, name and salt. Fields without
 * @SerializedName (timestamp, name, salt) are matched by their Java field names under Gson's
 * default naming.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * {
 *     "secret_key_list": [
 *         {
 *             "name": "default provider",
 *             "secret_key": "<SECRET_KEY>",
 *             "secret_id": "<SECRET_ID>",
 *             "key_os_type": "Android"
 *         }
 *     ],
 *     "timestamp": 1757068394,
 *     "app_config": {
 *         "app_id": "<APP_ID>",
 *         "name": "default service",
 *         "salt": "<SALT>"
 *     }
 * }
 */
public class SecretKeyData {

    /**
     * Null when the key is absent and possibly empty; the class does no selection among entries,
     * so callers pick the item they need.
     */
    @SerializedName("secret_key_list")
    private List<SecretKeyItem> secretKeyList;

    /**
     * Primitive long, so a response without a timestamp key leaves 0 instead of null.
     */
    private long timestamp;

    @SerializedName("app_config")
    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public List<SecretKeyItem> getSecretKeyList() {
        return secretKeyList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setSecretKeyList(List<SecretKeyItem> secretKeyList) {
        this.secretKeyList = secretKeyList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * No toString is defined here or in the other classes of this file, so printing these objects
     * shows class name and hash, not the key values.
     */
    public static class SecretKeyItem{
        private String name;

        @SerializedName("secret_key")
        private String secretKey;

        @SerializedName("secret_id")
        private String secretId;

        @SerializedName("key_os_type")
        private String keyOsType;

        public String getKeyOsType() {
            return keyOsType;
        }

        public String getName() {
            return name;
        }

        public String getSecretId() {
            return secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setKeyOsType(String keyOsType) {
            this.keyOsType = keyOsType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSecretId(String secretId) {
            this.secretId = secretId;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }
    }

    public static class AppConfig {
        @SerializedName("app_id")
        private String appId;
        private String name;
        private String salt;

        public String getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getSalt() {
            return salt;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }
    }


}
