/*
 * Holds one translation request's inputs and callback together with its completion state.
 * TranslateCallback reads timedOut to tell a timeout cancel (code 3) from other failures.
 */
package app.speech2;

import retrofit2.Call;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TranslateRequest {
    public final String tag;
    public final String srcLang;
    public final String outLang;
    public final String srcText;
    public final ResultCallback4 callback;
    public final long createdAt = System.currentTimeMillis();
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final AtomicBoolean timedOut = new AtomicBoolean(false);

    /**
     * Both handles are set after construction; volatile makes a write from one thread visible to
     * the others.
     */
    public volatile ScheduledFuture<?> timeoutFuture;
    public volatile Call task;

    public TranslateRequest(String tag, String srcLang, String outLang, String srcText, ResultCallback4 callback) {
        this.tag = tag;
        this.srcLang = srcLang;
        this.outLang = outLang;
        this.srcText = srcText;
        this.callback = callback;
    }
}
