package app.ui.listeners;

/**
 * The folder popup's link to the picker page (target) whose title arrow follows the popup.
 */
public final class FolderWindowCallback {
    public final Object target;

    public FolderWindowCallback(Object target) {
        this.target = target;
    }
}
