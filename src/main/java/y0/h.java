package y0;

/**
 * The completer of a list future.
 */
public class h {
    public Object value;
    public Throwable error;
}
