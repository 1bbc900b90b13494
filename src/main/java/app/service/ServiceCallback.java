package app.service;

/** The playback service's side a ConnectTask is built for; the task calls none of its members. */
public interface ServiceCallback {
}
