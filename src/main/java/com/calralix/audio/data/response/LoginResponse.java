package com.calralix.audio.data.response;

/**
 * The server's answer to the earbuds app's login: on errorCode 0 data holds the session token and
 * the account.
 */
public class LoginResponse extends CommonResponse<LoginResponse.Data> {

    public static class Data {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
