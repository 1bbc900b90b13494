package com.calralix.audio.data.response;

/**
 * The server's answer to a user info request: data.userInfo is the account.
 */
public class UserInfoResponse extends CommonResponse<UserInfoResponse.UserInfoData> {

    public static class UserInfoData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
