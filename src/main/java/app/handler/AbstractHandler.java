/*
 * Base for handlers that must turn a Request2 into a Result and supply Metadata; the text, event
 * and reset hooks do nothing unless overridden.
 */
package app.handler;

import bridge.BridgeCallback;
import bridge.Event;
import bridge.Request2;
import metadata.Metadata;
import result.Result;

public abstract class AbstractHandler {
    public abstract Result createResult(Request2 request);

    public void onText(CharSequence text) {
    }

    public void onEvent(Event event) {
    }

    public void onReset() {
    }

    /**
     * Ignores meta and gives the same answer as isBridge.
     */
    public boolean isBridgeFor(Metadata meta) {
        return this instanceof BridgeCallback;
    }

    public abstract Metadata getMetadata();

    public boolean isBridge() {
        return this instanceof BridgeCallback;
    }
}
