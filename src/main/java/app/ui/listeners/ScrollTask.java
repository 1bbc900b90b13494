/*
 * Runs posted UI steps for the voice translation screen, with the kind choosing the step. Kind 0
 * shows the top and bottom layouts again, but only while recording is still on. A run after
 * recording has stopped leaves them unchanged. Any other kind scrolls the conversation list to its
 * last item, provided the binding still exists.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;

import binding.VoiceTranslationBinding;

public final class ScrollTask implements Runnable {

    public final VoiceTranslationActivity activity;
    public final int kind;

    public ScrollTask(VoiceTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VoiceTranslationActivity activity2 = activity;
                if (activity2.isRecording) {
                    ((VoiceTranslationBinding) activity2.binding).topLayout.setVisibility(View.VISIBLE);
                    ((VoiceTranslationBinding) activity2.binding).bottomLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            default: {
                VoiceTranslationActivity objectRef = (VoiceTranslationActivity) activity;
                if (objectRef.binding != null) {
                    // With an empty adapter this position is -1.
                    int position = objectRef.conversationAdapter.getItemCount() - 1;
                    ((VoiceTranslationBinding) objectRef.binding).recyclerView.scrollToPosition(position);
                }

            }
        }

    }
}
