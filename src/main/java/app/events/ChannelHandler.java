package app.events;

import java.util.ArrayList;
import java.util.List;

import app.ai.dispatch.QueueEntry;
import app.queue.ChatBinding;

/**
 * Sends playback analytics events: sendMessage makes the event for a queue entry (or none),
 * dispatch records it with its event id and the invoker that tells the listeners.
 */
public final class ChannelHandler {
    public final ChatBinding queue = new ChatBinding();
    public final List<Object[]> sent = new ArrayList<>();

    public Object sendMessage(QueueEntry entry) {
        return entry;
    }

    public void dispatch(Object event, int eventId, ListenerInvoker invoker) {
        sent.add(new Object[]{event, eventId, invoker});
    }
}
