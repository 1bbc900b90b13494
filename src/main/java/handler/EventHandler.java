package handler;

/** Hears one event; the sender sets the payload's type (app.speech2.CallbackAdapter: an LLM error). */
public interface EventHandler {
    void onResult(Object payload);
}
