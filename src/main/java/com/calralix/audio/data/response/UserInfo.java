/*
 * Holds the account's five text fields, each null until set, with no checks on their form.
 */
package com.calralix.audio.data.response;

/**
 * The signed-in earbuds account as the server returns it and the app saves it (preference
 * user_info).
 */
public class UserInfo {
    /**
     * The id is kept as a string, so no numeric parsing is done on it here.
     */
    private String uid;
    private String userName;
    private String email;
    private String nickName;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    /**
     * Stores the picture address as given; nothing here loads or checks it.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
