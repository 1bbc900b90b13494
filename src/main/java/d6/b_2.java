package d6;

/**
 * Work run inside the event store's transaction guard (r).
 */
public interface b_2 {
    Object r();
}
