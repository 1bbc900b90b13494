package provider;

import app.ui.listeners.MultiCallback2;

/**
 * The target a MultiCallback2 built by kind alone gets for every kind without its own (kind 20
 * gets a cover cache); it only keeps the callback that made it.
 */
public final class DefaultHandler {
    public final MultiCallback2 owner;

    public DefaultHandler(MultiCallback2 owner) {
        this.owner = owner;
    }
}
