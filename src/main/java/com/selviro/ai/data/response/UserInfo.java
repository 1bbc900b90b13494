package com.selviro.ai.data.response;

/**
 * The signed-in user of the AI account, as the login and user info answers carry it and as it is
 * saved (as JSON) between starts.
 */
public class UserInfo {
    private String uid;
    private String uuid;
    private String userName;
    private String areaCode;
    private String email;
    private String nickName;
    private String iconUrl;
    private String openId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOpenId() {
        return openId;
    }
}
