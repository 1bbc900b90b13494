/*
 * Exposes one static CallbackAdapter, built with argument 17 when the class loads.
 */
package ai.core;

import app.core.CallbackAdapter;

public abstract class SharedConfig {

    public static final CallbackAdapter sharedConfig = new CallbackAdapter(17);

}
