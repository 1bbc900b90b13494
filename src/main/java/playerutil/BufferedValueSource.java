package playerutil;

/** A value written by one thread and read under its lock by another. */
public final class BufferedValueSource {
    public final Object lock = new Object();
    public int value;
}
