/*
 * Click handler for the voice translation screen, chosen by the action number. Action 0 closes the
 * activity, 1 swaps the input and output languages, and any other action asks to clear the
 * history. The swap stores both codes under vt_lang_in and vt_lang_out and refreshes both labels.
 * Clearing shows the shared tip dialog with a delete-confirmation text and a RetrieveHolder(10,
 * activity) confirm handler when the history LiveData holds items. If the history is null or
 * empty, a no-record toast is shown instead.
 */
package app.ui.listeners;

import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.List;

import app.util3.ToastUtil;
import databinding.VoiceTranslationBinding;
import app.task.CommonDialog;
import app.media.LanguageConstant;

public final class VoiceTranslationClickListener implements View.OnClickListener {

    public final int action;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationClickListener(VoiceTranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VoiceTranslationActivity activity = this.activity;

        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // A temporary keeps the input code so the swap does not lose it. For example,
                // input en with output fr becomes input fr with output en.
                String temp = activity.languageIn;
                activity.languageIn = activity.languageOut;
                activity.languageOut = temp;
                // Both new values are stored before the labels are refreshed from the activity
                // fields.
                r_2.o().A("vt_lang_in", activity.languageIn);
                r_2.o().A("vt_lang_out", activity.languageOut);
                VoiceTranslationBinding holder = (VoiceTranslationBinding) activity.binding;
                holder.langInText.setText(LanguageConstant.getLanguageName(activity, activity.languageIn));
                VoiceTranslationBinding holder2 = (VoiceTranslationBinding) activity.binding;
                holder2.langOutText.setText(LanguageConstant.getLanguageName(activity, activity.languageOut));
                return;
            }
            default: {
                CommonDialog dialog = activity.tipDialog;
                List modelList = (List) activity.viewModel.getHistoryLiveData().getValue();
                if (modelList != null && !modelList.isEmpty()) {
                    boolean isShowing = dialog.isAdded();
                    // Showing a DialogFragment that is already added fails, so a repeated tap does
                    // nothing while the dialog is open.
                    if (isShowing) return;

                    dialog.title = activity.getString(R.string.ysai_tip);
                    dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    dialog.confirmListener = new RetrieveHolder(10, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.className);
                    return;
                }
                ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
            }
        }
    }
}
