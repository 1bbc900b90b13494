package media;

/**
 * The timeline a player shows while its real one is not known: the period uid it stands for is
 * replacedUid, which listeners see as PLACEHOLDER_ID.
 */
public final class ArrayAsListHelper {
    public static final Object PLACEHOLDER_ID = new Object();
    public final Object replacedUid;

    public ArrayAsListHelper(Object replacedUid) {
        this.replacedUid = replacedUid;
    }
}
