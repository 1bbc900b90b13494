package v1;

/**
 * Window insets as the coordinator's listener reads them: the top inset and their platform side
 * (impl).
 */
public class LlmModel {
    public final FreeTalkModel impl = new FreeTalkModel();
    public int topInset;

    public int getTopInset() {
        return topInset;
    }
}
