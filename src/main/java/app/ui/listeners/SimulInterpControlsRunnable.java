/*
 * Switches the simultaneous interpretation controls between a recording state and an idle state on
 * whatever thread runs it. In the shown code it is passed to runOnUiThread. Code 0 dims the top
 * bar and swap button to 35% alpha, disables the language, settings and swap controls, and shows
 * the stop button. Any other code restores full alpha, re-enables those controls and removes the
 * stop button. Both paths end by passing the same state to updateRecordingUi.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.ui.SimulInterpActivity;
import ui.binding.SimulInterpBinding;

public final class SimulInterpControlsRunnable implements Runnable {
    public final int action;
    public final SimulInterpActivity activity;

    public SimulInterpControlsRunnable(SimulInterpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int actionCode = this.action;
        SimulInterpActivity activity = this.activity;
        // Only code 0 means recording; every other value restores the idle state.
        switch (actionCode) {
            case 0:
                int defaultMode = SimulInterpActivity.DEFAULT_MODE;
                ((SimulInterpBinding) activity.binding).topBar.setAlpha(0.35f);
                ((SimulInterpBinding) activity.binding).sourceLangView.setEnabled(false);
                ((SimulInterpBinding) activity.binding).targetLangView.setEnabled(false);
                ((SimulInterpBinding) activity.binding).settingsButton.setEnabled(false);
                ((SimulInterpBinding) activity.binding).swapLangButton.setAlpha(0.35f);
                ((SimulInterpBinding) activity.binding).swapLangButton.setEnabled(false);
                ((SimulInterpBinding) activity.binding).stopButton.setVisibility(View.VISIBLE);
                activity.updateRecordingUi(true);
                break;
            default:
                int defaultModeA = SimulInterpActivity.DEFAULT_MODE;
                ((SimulInterpBinding) activity.binding).topBar.setAlpha(1.0f);
                ((SimulInterpBinding) activity.binding).sourceLangView.setEnabled(true);
                ((SimulInterpBinding) activity.binding).targetLangView.setEnabled(true);
                ((SimulInterpBinding) activity.binding).settingsButton.setEnabled(true);
                ((SimulInterpBinding) activity.binding).swapLangButton.setAlpha(1.0f);
                ((SimulInterpBinding) activity.binding).swapLangButton.setEnabled(true);
                ((SimulInterpBinding) activity.binding).stopButton.setVisibility(View.GONE);
                activity.updateRecordingUi(false);
                break;
        }
    }
}
