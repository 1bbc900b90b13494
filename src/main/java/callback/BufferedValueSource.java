package callback;

import java.util.ArrayList;

import app.chat.ChatSendTask;

/**
 * The second half of a split permission request: told how the held-back permissions went, it tells
 * the original request's callback. The first half was all granted, so a denial here still means
 * some permissions were granted: onDenied, then onGranted(false).
 */
public final class BufferedValueSource implements ChatSendTask {
    public final androidx.room.s_2 firstHalf;
    public final ArrayList heldBack;
    public final int requestCode;
    public final ArrayList requested;

    public BufferedValueSource(androidx.room.s_2 firstHalf, ArrayList heldBack, int requestCode, ArrayList requested) {
        this.firstHalf = firstHalf;
        this.heldBack = heldBack;
        this.requestCode = requestCode;
        this.requested = requested;
    }

    @Override
    public void onGranted(boolean all) {
        // A partial result comes after onDenied, which has already told the callback.
        ChatSendTask callback = firstHalf.fragment.callback;
        if (all && callback != null) {
            callback.onGranted(true);
        }
    }

    @Override
    public void onDenied() {
        ChatSendTask callback = firstHalf.fragment.callback;
        if (callback != null) {
            callback.onDenied();
            callback.onGranted(false);
        }
    }
}
