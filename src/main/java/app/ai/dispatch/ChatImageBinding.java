package app.ai.dispatch;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * A live source of ObservedResults: its current value is read on demand (DeferredActionRunnable
 * kind 19), and each new one goes to every listener on its executor (ObserverDispatcher kind 1).
 */
public class ChatImageBinding {
    public final MutableLiveData liveData = new MutableLiveData();
    public final HashMap listeners = new HashMap();
}
