package com.calralix.audio.data.response;

/** One product video in a VideoListResponse page; the app reads none of its fields. */
public class VideoData {
}
