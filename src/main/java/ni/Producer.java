package ni;

/** Makes the value of a SynchronizedLazy when it is first read. */
public interface Producer {
    Object produce();
}
