package com.selviro.ai.data;

/**
 * A product (bid, pid) for which the host app limits authorisation codes.
 */
public class AuthCodeLimit {
    private String bid;
    private String pid;

    public AuthCodeLimit(String bid, String pid) {
        this.bid = bid;
        this.pid = pid;
    }

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }
}
