package app.dialog;

import androidx.fragment.app.DialogFragment;

import com.selviro.ai.ui.FeedbackActivity;

import tasks.ActivityTask;

/**
 * Three values handed on together and one action to finish with. The function select dialog keeps
 * itself, its list adapter and its views here for the row clicks; the feedback screen keeps itself,
 * the feedback text and the contact while its log package uploads, and dismiss then sends the
 * feedback; a camera preview keeps its dispatcher, camera and request until the surface is no
 * longer in use.
 */
public final class Dismissible {
    public final Object dialog;
    public final Object adapter;
    public final Object dispatcher;

    public Dismissible(Object dialog, Object adapter, Object dispatcher) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.dispatcher = dispatcher;
    }

    /** Sends the waiting feedback, or closes the dialog; a camera surface holds nothing to close. */
    public void dismiss() {
        if (dialog instanceof FeedbackActivity) {
            FeedbackActivity activity = (FeedbackActivity) dialog;
            activity.runOnUiThread(new ActivityTask(activity, (String) adapter, (String) dispatcher, 15));
        } else if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
