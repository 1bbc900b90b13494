package app.task2;

/** Told when a licence activation prompt is cancelled. */
public interface DismissListener {
    void onCancel2();
}
