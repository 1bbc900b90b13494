/*
 * Debounced click handler for the call-record screen, where action picks the button: 0 opens the
 * translation list, 1 starts recognition and anything else stops it.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CallRecordActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;

import app.util3.AppUtils;
import app.util3.DebouncedClickListener;

public final class CallRecordTask extends DebouncedClickListener {
    /** Logic discriminator index. */
    public final int action;
    public final CallRecordActivity activity;

    public CallRecordTask(CallRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (action) {
            case 0: AppUtils.startActivity(activity, CallTransInfoListActivity.class); break;
            // Play starts the recording, pause and save end it (its closing result saves it).
            case 1: if (activity.recordViewModel != null && !activity.recordViewModel.recognizer.isEnabled()) {
                // Recognition restarts with the languages the view model already holds.
                activity.recordViewModel.start(activity.recordViewModel.langIn, activity.recordViewModel.langOut); break;
            }
            // Case 1 has no break when the recognizer is already running, so it falls into this
            // branch and stops it; a null recordViewModel makes both branches do nothing.
            default: if (activity.recordViewModel != null && activity.recordViewModel.recognizer.isEnabled()) activity.recordViewModel.stop(); break;
        }
    }
}
