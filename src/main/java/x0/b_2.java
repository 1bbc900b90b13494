package x0;

/**
 * The value DeviceRenameModel's no-argument form keeps beside its AtomicReference. Its callers
 * only construct it; nothing reads it back.
 */
public final class b_2 {
}
