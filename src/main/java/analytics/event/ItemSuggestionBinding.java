package analytics.event;

import analytics.keys.KeyEncoder;

/** Builds an event's "__i" value: the encoded device key online, the event time offline. */
public final class ItemSuggestionBinding {
    private static final ItemSuggestionBinding INSTANCE = new ItemSuggestionBinding();

    public static ItemSuggestionBinding getInstance() {
        return INSTANCE;
    }

    public String encodeId(String deviceKey) {
        return deviceKey == null ? "" : KeyEncoder.encode(deviceKey);
    }

    public String formatTimestamp(long timestamp) {
        return Long.toString(timestamp);
    }
}
