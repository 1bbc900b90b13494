package presenter;

/** What a voice session reports its state to. */
public interface Presenter {
}
