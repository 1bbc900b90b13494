package com.calralix.audio.data.response;

/** One product of the encyclopedia list (EncyclopediaListResponse, filled by Gson): id, name, picture and pid. */
public class EncyclopediaData {
    private String id;
    private String name;
    private String image;
    private String pid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPid() {
        return pid;
    }
}
