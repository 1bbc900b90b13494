package cb;

/** Built by a component factory around the source the resolver hands it. */
public final class RecognizerHelper {
    public final Object source;

    public RecognizerHelper(Object source) {
        this.source = source;
    }
}
