package resource;

/**
 * A loaded resource: get() gives what it holds.
 */
public interface AiChatModel {
    Object get();
}
