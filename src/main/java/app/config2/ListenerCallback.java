/*
 * Single-method callback that receives a MultiCallback2 message.
 */
package app.config2;

import app.ui.listeners.MultiCallback2;

public interface ListenerCallback {
    void onMessage(MultiCallback2 message);
}
