package node;

/**
 * A node of parsed markdown.
 */
public abstract class ListenerHost {
}
