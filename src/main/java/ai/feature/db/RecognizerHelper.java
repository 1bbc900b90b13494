package ai.feature.db;

import androidx.fragment.app.FragmentManager;

import app.dialog.LoadingDialog;

/**
 * The account screens' progress dialog: shown on the screen's fragment manager under its tag
 * while a request runs, dismissed when the answer arrives.
 */
public final class RecognizerHelper {
    public final FragmentManager fragmentManager;
    public final String tag;
    public final LoadingDialog dialog = new LoadingDialog();

    public RecognizerHelper(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    public void show() {
        if (!dialog.isAdded() && !fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
        }
    }

    public void dismiss() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
