/*
 * Keeps a settable shared ChatImageBinding beside a fixed default one.
 */
package app.functional;

import app.binding.ChatImageBinding;

public abstract class ConfigHolder {
    public static ChatImageBinding sharedConfig;

    public static final ChatImageBinding defaultConfig = new ChatImageBinding(null, null, null, 4);
}
