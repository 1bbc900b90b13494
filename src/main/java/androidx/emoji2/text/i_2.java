package androidx.emoji2.text;

import androidx.core.provider.FontsContractCompat;

/**
 * Tells a font request's callback that the request failed with its status (kind 6).
 */
public class i_2 implements Runnable {
    public final int status;
    public final int kind;
    public final Object callback;

    public i_2(int status, int kind, Object callback) {
        this.status = status;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) callback).onTypefaceRequestFailed(status);
        }
    }
}
