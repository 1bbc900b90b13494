package app.binding;

import java.util.HashMap;

/**
 * A small holder whose kind tells its role: the host screen of a permission request (host, with
 * its permissions and callback), a load's listeners each with the executor that hears it
 * (listeners), or, as kind 4, the default configuration ConfigHolder keeps.
 */
public final class ChatImageBinding {
    public final int kind;
    public final Object host;
    public final Object permissions;
    public final Object callback;
    public final Object listeners = new HashMap<>();

    public ChatImageBinding(Object host, Object permissions, Object callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.permissions = permissions;
        this.callback = callback;
    }
}
