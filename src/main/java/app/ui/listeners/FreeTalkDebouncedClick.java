/*
 * Debounced click handler for FreeTalkActivity. Mode 0 toggles listening, and modes 1 and 2 open
 * the language selector for the input and output side respectively.
 */
package app.ui.listeners;

import com.selviro.ai.ui.FreeTalkActivity;

import app.util3.DebouncedClickListener;
import app.chat2.FreeTalkViewModel;

public final class FreeTalkDebouncedClick extends DebouncedClickListener {
    public final int mode;
    public final FreeTalkActivity activity;

    public FreeTalkDebouncedClick(FreeTalkActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        int i = this.mode;
        FreeTalkActivity activity = this.activity;
        switch (i) {
            case 0:
                // While background activity is reported, a tap always stops listening.
                if (activity.viewModel.isBackgroundActive()) {
                    activity.stopListening();
                    return;
                }
                activity.viewModel.getClass();
                // Listening starts only when the service is not running and asrEnabled is false;
                // if either holds, the tap stops listening instead.
                if (!FreeTalkViewModel.isServiceRunning() && !activity.asrEnabled) {
                    activity.tryStartListening();
                    return;
                } else {
                    activity.stopListening();
                    return;
                }
            case 1:
                FreeTalkActivity.showLanguageSelector(activity, 1);
                return;
            default:
                FreeTalkActivity.showLanguageSelector(activity, 2);
                return;
        }
    }
}
