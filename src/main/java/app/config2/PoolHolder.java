/*
 * Holds one shared CallbackDispatcher, built with argument 4 at class load.
 */
package app.config2;

import app.callback.CallbackDispatcher;

/**
 * 回调分发器单例。
 */
public abstract class PoolHolder {

    public static final CallbackDispatcher pool = new CallbackDispatcher(4);
}
