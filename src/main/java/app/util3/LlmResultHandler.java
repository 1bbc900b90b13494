package app.util3;

import app.speech2.AsrController;
import app.speech2.ResultCallback2;
import app.task.DeferredActionRunnable;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ends an LLM request when the first final result or error arrives. Kind 0 expects LLMData; every
 * other kind treats the response as ErrorMsg.
 */
public final class LlmResultHandler implements ResultCallback2 {
    public final AtomicBoolean done;
    public final androidx.emoji2.text.l_2 timeout;
    public final AsrController subscription;
    public final ResultSink sink;

    public LlmResultHandler(AtomicBoolean done, androidx.emoji2.text.l_2 timeout, AsrController subscription, ResultSink sink, int kind) {
        this.kind = kind;
        this.done = done;
        this.timeout = timeout;
        this.subscription = subscription;
        this.sink = sink;
    }

    @Override
    public final void onResult(Object response) {
        switch (this.kind) {
            case 0 -> {
                LLMData data = (LLMData) response;
                // Only state 2 finishes the request. The shared done flag lets exactly one result
                // or error win, and later calls are ignored.
                if (data.getState() == 2 && done.compareAndSet(false, true)) {
                    // Cancel timeout before stopping the subscription so it cannot fire for a
                    // request that has already finished.
                    MainHandlerHolder.mainHandler.removeCallbacks(timeout);
                    String llmText = data.getText();
                    subscription.stop();
                    MainHandlerHolder.mainHandler.post(new DeferredActionRunnable(sink, 4, llmText));
                }
            }
            default -> {
                ErrorMsg errorMsg = (ErrorMsg) response;
                // No state check on errors: the first error ends the request unless a result
                // already claimed done.
                if (done.compareAndSet(false, true)) {
                    MainHandlerHolder.mainHandler.removeCallbacks(timeout);
                    subscription.stop();
                    String errMsg = errorMsg.getMessage();
                    AppUtils.reportChatError(sink, errMsg);
                }
            }
        }
    }
    public final int kind;

    /**
     * Asks the AI model one question (on the platform the licence names, as the summary screens
     * do). The answer reaches sink on the main thread: onError with its text, onComplete when it
     * is empty; after 60 s without one the request ends empty.
     */
    public static void sendChatMessage(ResultSink sink, String prompt) {
        boolean iflyPlatform = app.config2.AppStateHolder.state.canUseLocal()
                && app.config2.LicenseManagerHolder.manager.aiPlatform == 1;
        AsrController model = iflyPlatform ? new app.speech2.IflyLlmModel() : new app.speech2.LlmModelGptAzure(false);
        AtomicBoolean done = new AtomicBoolean(false);
        androidx.emoji2.text.l_2 timeout = new androidx.emoji2.text.l_2(done, sink, model, 0);
        // The models take the answer listener through removeResultCallback and the error listener
        // through addResultCallback.
        model.removeResultCallback(new LlmResultHandler(done, timeout, model, sink, 0));
        model.addResultCallback(new LlmResultHandler(done, timeout, model, sink, 1));
        MainHandlerHolder.mainHandler.postDelayed(timeout, 60000L);
        model.sendText(prompt);
    }
}
