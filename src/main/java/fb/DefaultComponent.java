package fb;

/** The component a kind-8 factory builds; it carries no state. */
public final class DefaultComponent {
}
