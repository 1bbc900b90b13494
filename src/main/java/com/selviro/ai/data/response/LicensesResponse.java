package com.selviro.ai.data.response;

import com.selviro.ai.data.LicenseInfo;

import java.util.List;

/**
 * Answer of the authorisation server to a licence query: errorCode 0 is success, the other codes
 * name the refusal; data lists the device's licences.
 */
public class LicensesResponse {

    private int errorCode;
    private String message;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<LicenseInfo> licenses;

        public List<LicenseInfo> getLicenses() {
            return licenses;
        }

        @Override
        public String toString() {
            return "Data{licenses=" + licenses + '}';
        }
    }

    @Override
    public String toString() {
        return "LicensesResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + '}';
    }
}
