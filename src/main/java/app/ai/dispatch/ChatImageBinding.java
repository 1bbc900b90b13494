package app.ai.dispatch;

import androidx.lifecycle.b0_2;

import java.util.HashMap;

/**
 * A live source of ObservedResults: its current value is read on demand (DeferredActionRunnable
 * kind 19), and each new one goes to every listener on its executor (ObserverDispatcher kind 1).
 */
public class ChatImageBinding {
    public final b0_2 liveData = new b0_2();
    public final HashMap listeners = new HashMap();
}
