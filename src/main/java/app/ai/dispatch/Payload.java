package app.ai.dispatch;

/**
 * The data part of a response.
 */
public final class Payload {
    public Object data;
}
