package node;

/**
 * A soft line break in markdown text (a single newline inside a paragraph).
 */
public final class ElementNode extends ListenerHost {
}
