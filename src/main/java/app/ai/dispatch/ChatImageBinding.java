package app.ai.dispatch;

import androidx.lifecycle.b0_2;

/** A live source whose current ObservedResult is read on demand (DeferredActionRunnable kind 19). */
public class ChatImageBinding {
    public final b0_2 liveData = new b0_2();
}
