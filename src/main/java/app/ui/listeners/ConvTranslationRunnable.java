/*
 * When run, applies one of three UI updates to the conversation-translation screen, chosen by the
 * action index. Actions 0 and 1 mirror each other. Each turns off the adapter's edit mode and
 * shows its own side's recording view. It marks that side's talk button as pressed, then dims and
 * disables the language controls, the opposite talk button and the clear button. Any other action
 * scrolls the message list to its last item. All branches change views, and Android requires that
 * to happen on the main thread.
 */
package app.ui.listeners;

import android.view.View;
import com.calralix.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;
import ui.binding.ConvBinding;

public final class ConvTranslationRunnable implements Runnable {
    // selects which update run performs
    public final int action;
    public final ConvTranslationActivity activity;

    public ConvTranslationRunnable(ConvTranslationActivity convTranslationActivity, int i) {
        this.action = i;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void run() {

        int i2 = this.action;
        ConvTranslationActivity convTranslationActivity = this.activity;
        switch (i2) {
            case 0:
                                // After edit mode is off, the only talk control not disabled or
                                // dimmed is the left one; 0.35 is the alpha used for every control
                                // that is locked here.
                                convTranslationActivity.convAdapter.setEditMode(false);
                                ((ConvBinding) convTranslationActivity.binding).leftRecordingView.setVisibility(View.VISIBLE);
                                ((ConvBinding) convTranslationActivity.binding).leftTalkButton.setImageResource(R.drawable.ai_ic_talk_pressed);
                                ((ConvBinding) convTranslationActivity.binding).languageBar.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).leftLanguageView.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).rightLanguageView.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).swapLanguageButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).rightTalkButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).rightTalkButton.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).rightTalkLabel.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).clearButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).clearButton.setAlpha(0.35f);
                break;
            case 1:
                                // Unlike case 0, this branch also dims and disables
                                // leftInputButton, as part of locking the left side.
                                convTranslationActivity.convAdapter.setEditMode(false);
                                ((ConvBinding) convTranslationActivity.binding).rightRecordingView.setVisibility(View.VISIBLE);
                                ((ConvBinding) convTranslationActivity.binding).rightTalkButton.setImageResource(R.drawable.ai_ic_talk_pressed);
                                ((ConvBinding) convTranslationActivity.binding).languageBar.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).leftLanguageView.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).rightLanguageView.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).swapLanguageButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).leftTalkButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).leftTalkButton.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).leftTalkLabel.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).leftInputButton.setAlpha(0.35f);
                                ((ConvBinding) convTranslationActivity.binding).leftInputButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).clearButton.setEnabled(false);
                                ((ConvBinding) convTranslationActivity.binding).clearButton.setAlpha(0.35f);
                break;
            default:
                                int i3 = ConvTranslationActivity.DEFAULT_PLAY_TYPE;
                                // The null check on binding lets this branch run after the views
                                // are gone without touching them; the target is the item count
                                // minus one, the newest message.
                                if (convTranslationActivity.binding != null) {
                    ((ConvBinding) convTranslationActivity.binding).messageList.scrollToPosition(convTranslationActivity.convAdapter.getItemCount() - 1);
                }
                break;
        }
    }
}
