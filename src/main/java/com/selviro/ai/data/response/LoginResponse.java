package com.selviro.ai.data.response;

/**
 * Answer to login and third-party login: on errorCode 0 the data holds the session token and the
 * user's profile.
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
