package app.assistant;

import android.support.v4.media.session.q_2;

import app.ai.callback.AiMultiplexHandler;

/**
 * Both kinds do the same thing. source.c must hold an AiAuthHelper, or the cast throws
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final q_2 source;
    public final AiMultiplexHandler listener;

    public DispatchRunnable(q_2 source, AiMultiplexHandler multiplexHandler, int kind) {
        this.kind = kind;
        this.source = source;
        this.listener = multiplexHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AiAuthHelper.checkRecordPermission((AiAuthHelper) this.source.c, this.listener);
                return;
            default:
                AiAuthHelper.checkRecordPermission((AiAuthHelper) this.source.c, this.listener);
                return;
        }
    }
}
