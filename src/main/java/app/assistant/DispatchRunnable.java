/*
 * Runs a record-permission check as a Runnable. When run, it takes the AiAuthHelper held by the
 * binding's target and passes it, with the stored handler, to the static
 * AiAuthHelper.checkRecordPermission.
 */
package app.assistant;

import app.dispatch.AiMessageBinding;

import app.ai.callback.AiMultiplexHandler;

/**
 * Both kinds do the same thing. source.target must hold an AiAuthHelper, or the cast throws
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final AiMessageBinding source;
    public final AiMultiplexHandler listener;

    /**
     * Stores its arguments and does nothing else. The check runs only when run() is called.
     */
    public DispatchRunnable(AiMessageBinding source, AiMultiplexHandler multiplexHandler, int kind) {
        this.kind = kind;
        this.source = source;
        this.listener = multiplexHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AiAuthHelper.checkRecordPermission((AiAuthHelper) this.source.target, this.listener);
                return;
            default:
                AiAuthHelper.checkRecordPermission((AiAuthHelper) this.source.target, this.listener);
                return;
        }
    }
}
