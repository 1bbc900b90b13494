/*
 * Runnable that returns the conversation translation screen to its idle state once one side's
 * loading ends. Edit mode goes back on in the adapter, that side's loading indicator is hidden and
 * its mic button gets the given image. The language panel and both language buttons, the back
 * button, the menu and the other side's mic button are enabled or made opaque again. Mode 0
 * restores the first side and any other value restores the second.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.ui.ConvTranslationActivity;

import ui.binding.ConvBinding;

public final class ConvResetRunnable implements Runnable {
    /**
     * Despite its name, this value is passed to setImageResource, so it must be a drawable
     * resource id for the mic button.
     */
    public final int colorRes;
    /**
     * 0 selects the first speaker's controls; any other value selects the second speaker's.
     */
    public final int mode;
    public final ConvTranslationActivity activity;

    public ConvResetRunnable(ConvTranslationActivity activity, int colorRes, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.colorRes = colorRes;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                ConvTranslationActivity convTranslationActivity = this.activity;
                // The adapter's edit mode is turned back on before the controls are restored.
                convTranslationActivity.convAdapter.setEditMode(true);
                ((ConvBinding) convTranslationActivity.binding).firstLoading.setVisibility(View.GONE);
                ((ConvBinding) convTranslationActivity.binding).firstMicButton.setImageResource(this.colorRes);
                ((ConvBinding) convTranslationActivity.binding).languagePanel.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity.binding).firstLanguageButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).secondLanguageButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).backButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).secondMicButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).secondMicButton.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity.binding).secondMicLabel.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity.binding).menuButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity.binding).menuButton.setAlpha(1.0f);
            }
            // This branch also restores the first side's action button, which the mode 0 branch
            // does not touch.
            default -> {
                ConvTranslationActivity convTranslationActivity2 = this.activity;
                convTranslationActivity2.convAdapter.setEditMode(true);
                ((ConvBinding) convTranslationActivity2.binding).secondLoading.setVisibility(View.GONE);
                ((ConvBinding) convTranslationActivity2.binding).secondMicButton.setImageResource(this.colorRes);
                ((ConvBinding) convTranslationActivity2.binding).languagePanel.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity2.binding).firstLanguageButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).secondLanguageButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).backButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).firstMicButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).firstMicButton.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity2.binding).firstMicLabel.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity2.binding).firstActionButton.setAlpha(1.0f);
                ((ConvBinding) convTranslationActivity2.binding).firstActionButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).menuButton.setEnabled(true);
                ((ConvBinding) convTranslationActivity2.binding).menuButton.setAlpha(1.0f);
            }
        }
    }
}
