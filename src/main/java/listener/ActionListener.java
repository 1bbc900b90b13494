package listener;

/** Told when the user takes a screen's action (confirm, back, close). */
public interface ActionListener {
    void onAction();
}
