package app.queue;

import app.collect.DrawChatApi;

/** A playback queue: its entries, oldest first. */
public final class ChatBinding {
    public final Object entries = new DrawChatApi();
}
