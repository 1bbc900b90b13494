package select;

/** Receives the indices a selection resolved to. */
public interface SelectListener {
    void onIndicesResult(Object indices);
}
