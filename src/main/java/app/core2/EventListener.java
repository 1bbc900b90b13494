package app.core2;

import barcode.detect.Event;

/** Hears the events a library's EventDispatcher hands out. */
public interface EventListener {
    void dispatch(Event event);
}
