package com.calralix.audio.data.response;

/**
 * One firmware file of a product, downloaded from url.
 */
public class FirmwareFile {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FirmwareFile{url='" + url + "'}";
    }
}
