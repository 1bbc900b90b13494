package select;

/** Told when a preview is closed. */
public interface PreviewListener {
    void onDismiss();
}
