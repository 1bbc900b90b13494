package com.selviro.ai.data.response;

/**
 * Answer to the user info request: on errorCode 0 the data holds the user's profile.
 */
public class UserInfoResponse extends CommonResponse<UserInfoResponse.Data> {

    public static class Data {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
