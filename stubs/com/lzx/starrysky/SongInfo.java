/*
 * Stand-in for StarrySky's SongInfo (com.lzx.starrysky, the music player library the app plays
 * white noise with; not served by any registry): one playable track, only the members this app
 * calls.
 */
package com.lzx.starrysky;

import android.graphics.Bitmap;

import java.util.Map;

public class SongInfo {
    private final String songId;
    private final String songUrl;
    private final String songName;
    private final String artist;
    private final String songCover;
    private final long duration;
    private final boolean decode;
    private final Map<String, String> headData;
    private Bitmap coverBitmap;

    public SongInfo(String songId, String songUrl, String songName, String artist, String songCover, long duration,
            boolean decode, Map<String, String> headData) {
        this.songId = songId == null ? "" : songId;
        this.songUrl = songUrl == null ? "" : songUrl;
        this.songName = songName;
        this.artist = artist;
        this.songCover = songCover;
        this.duration = duration;
        this.decode = decode;
        this.headData = headData;
    }

    public String getSongId() {
        return songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }
}
