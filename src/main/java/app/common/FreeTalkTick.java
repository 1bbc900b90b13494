package app.common;

/** One value kept once it is first received; hasValue tells whether it has been. */
public final class FreeTalkTick {
    public boolean hasValue;
    public Object value;
}
