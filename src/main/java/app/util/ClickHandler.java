package app.util;

/** A value made on demand, such as SynchronizedLazy. */
public interface ClickHandler {
    Object getValue();
}
