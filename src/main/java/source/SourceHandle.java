package source;

/**
 * Supplies one dependency of the engine.
 */
public class SourceHandle {
    public Object value;
}
