package app.result;

/** Told to close the dialog its holder shows (a preview page's event listener). */
public interface ResultListener {
    void dismissDialog();
}
