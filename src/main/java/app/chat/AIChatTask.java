package app.chat;

/**
 * A role of the shared callback dispatcher with no members called under this name.
 */
public interface AIChatTask {
}
