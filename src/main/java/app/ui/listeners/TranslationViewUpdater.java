/*
 * Applies one UI state change to the face-to-face translation screen, chosen by mode, and touches
 * views directly, so it must run on the UI thread. Modes 0 and 3 put the out or in side into its
 * active state: the status shows a pause label, shared controls are dimmed to 0.35 alpha and
 * disabled, the other side's mic is locked and a ripple starts. Modes 1 and 2 undo this with a
 * speak label and full alpha. Mode 4 reposts itself as mode 5, and mode 5 or higher scrolls both
 * lists to their last item.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.ui.ConvFtfTranslationActivity;

import app.util2.AppHelper;
import ui.binding.ConvFtfTranslationBinding;

public final class TranslationViewUpdater implements Runnable {

    public TranslationViewUpdater(ConvFtfTranslationActivity convFtfTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = convFtfTranslationActivity;
    }
    public final int mode;
    public final ConvFtfTranslationActivity activity;

    @Override
    public final void run() {
        ConvFtfTranslationActivity convFtfTranslationActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The label uses langOut, the out side's language. The in mic is disabled and
                // dimmed while the out ripple runs.
                String pauseText = AppHelper.getPauseLabel(convFtfTranslationActivity.langOut);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).tvOutStatus.setText(pauseText);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).centerControl.setAlpha(0.35f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inLanguageButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outLanguageButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).backButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inMicButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inMicButton.setAlpha(0.35f);
                ConvFtfTranslationBinding binding1 = (ConvFtfTranslationBinding) convFtfTranslationActivity.binding;
                // The trailing true marks the out-side views and is also passed when stopping in
                // mode 1; modes 2 and 3 pass false for the in-side views.
                convFtfTranslationActivity.startRippleAnimation(binding1.outRippleInner, binding1.outRippleOuter, binding1.outMicButton, true);
                return;

            case 1:
                // Mode 1 reverses mode 0 step for step. The out status returns to the speak label,
                // and the shared buttons and the in mic are re-enabled at full alpha.
                String speakText = AppHelper.getSpeakLabel(convFtfTranslationActivity.langOut);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).tvOutStatus.setText(speakText);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).centerControl.setAlpha(1.0f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inLanguageButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outLanguageButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).backButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inMicButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inMicButton.setAlpha(1.0f);
                ConvFtfTranslationBinding binding2 = (ConvFtfTranslationBinding) convFtfTranslationActivity.binding;
                convFtfTranslationActivity.stopRippleAnimation(binding2.outRippleInner, binding2.outRippleOuter, true);
                return;

            case 2:
                // Mode 2 reverses mode 3. Unlike the out-side pair, it also restores
                // outActionButton, which mode 3 disables along with the out mic.
                String speakText2 = AppHelper.getSpeakLabel(convFtfTranslationActivity.langIn);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).tvInStatus.setText(speakText2);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).centerControl.setAlpha(1.0f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inLanguageButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outLanguageButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).backButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outMicButton.setEnabled(true);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outMicButton.setAlpha(1.0f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outActionButton.setAlpha(1.0f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outActionButton.setEnabled(true);
                ConvFtfTranslationBinding binding3 = (ConvFtfTranslationBinding) convFtfTranslationActivity.binding;
                convFtfTranslationActivity.stopRippleAnimation(binding3.inRippleInner, binding3.inRippleOuter, false);
                return;

            case 3:
                // Mode 3 mirrors mode 0 for the in side, reading langIn, and also dims and
                // disables outActionButton.
                String pauseText2 = AppHelper.getPauseLabel(convFtfTranslationActivity.langIn);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).tvInStatus.setText(pauseText2);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).centerControl.setAlpha(0.35f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).inLanguageButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outLanguageButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).backButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outMicButton.setEnabled(false);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outMicButton.setAlpha(0.35f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outActionButton.setAlpha(0.35f);
                ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).outActionButton.setEnabled(false);
                ConvFtfTranslationBinding binding4 = (ConvFtfTranslationBinding) convFtfTranslationActivity.binding;
                convFtfTranslationActivity.startRippleAnimation(binding4.inRippleInner, binding4.inRippleOuter, binding4.inMicButton, false);
                return;

            case 4:
                // From a background thread this queues the mode-5 scroll on the UI thread; called
                // on the UI thread, runOnUiThread runs it at once.
                convFtfTranslationActivity.runOnUiThread(new TranslationViewUpdater(convFtfTranslationActivity, 5));
                return;

            default:
                // Only this mode checks binding for null, so a scroll requested after the binding
                // is gone does nothing.
                Object binding = convFtfTranslationActivity.binding;
                if (binding != null) {
                    RecyclerView recyclerView = ((ConvFtfTranslationBinding) binding).rvBottom;
                    // The last index is the count minus one. With 3 items the list scrolls to 2;
                    // with none the index is -1 and the list is left alone.
                    int itemCount = convFtfTranslationActivity.bottomAdapter.getItemCount() - 1;
                    if (itemCount >= 0) {
                        // A pre-draw listener for the same position and view is registered before
                        // the immediate scroll call. Both lists are handled the same way, bottom
                        // first.
                        ScrollToPositionOnPreDraw scrollToPositionOnPreDraw = new ScrollToPositionOnPreDraw(itemCount, recyclerView);
                        recyclerView.getViewTreeObserver().addOnPreDrawListener(scrollToPositionOnPreDraw);
                        recyclerView.scrollToPosition(itemCount);
                    }
                    RecyclerView recyclerView2 = ((ConvFtfTranslationBinding) convFtfTranslationActivity.binding).rvTop;
                    int itemCount2 = convFtfTranslationActivity.topAdapter.getItemCount() - 1;
                    if (itemCount2 >= 0) {
                        ScrollToPositionOnPreDraw scrollToPositionOnPreDraw2 = new ScrollToPositionOnPreDraw(itemCount2, recyclerView2);
                        recyclerView2.getViewTreeObserver().addOnPreDrawListener(scrollToPositionOnPreDraw2);
                        recyclerView2.scrollToPosition(itemCount2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
