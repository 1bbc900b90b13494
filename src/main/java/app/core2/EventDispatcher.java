/*
 * Fans each Event out, in list order, to every listener in a public list that starts with one
 * LoggingListener built from the given context and options.
 */
package app.core2;

import android.content.Context;

import barcode.detect.Event;

import java.util.ArrayList;

public final class EventDispatcher implements EventListener {
    public final ArrayList listeners;

    public EventDispatcher(Context context, LoggingOptions loggingOptions) {
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        arrayList.add(new LoggingListener(context, loggingOptions));
    }

    @Override
    public final void dispatch(Event event) {
        ArrayList listeners = this.listeners;
        // The size is read once, so a listener added during a dispatch is not called for that
        // event.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((EventListener) listeners.get(i)).dispatch(event);
        }
    }
}
