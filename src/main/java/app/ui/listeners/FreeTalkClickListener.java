/*
 * Click handler for FreeTalkActivity, with the mode choosing the action. Mode 0 handles back: it
 * shows a tip while the view model reports background activity and finishes otherwise. Mode 1
 * swaps the input and output languages and refreshes their labels. Any other mode asks for
 * confirmation before deleting chat records, reading the list straight from FreeTalkBgService's
 * static state.
 */
package app.ui.listeners;

import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.service.FreeTalkBgService;
import com.selviro.ai.ui.FreeTalkActivity;

import binding.FreeTalkBinding;
import app.task.CommonDialog;
import app.media.LanguageConstant;
import app.util3.ToastUtil;

import java.util.List;

public final class FreeTalkClickListener implements View.OnClickListener {
    public final int mode;
    public final FreeTalkActivity activity;

    public FreeTalkClickListener(FreeTalkActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FreeTalkActivity activity = this.activity;
                if (activity.viewModel.isBackgroundActive()) {
                    activity.showPermissionTip();
                } else {
                    activity.finish();
                }
                return;
            case 1:
                FreeTalkActivity activity2 = this.activity;
                // The languages are swapped through a temporary. The new values are passed under
                // the keys ft_lang_in and ft_lang_out, then both labels are redrawn from the
                // language codes.
                String str = activity2.sourceLanguage;
                activity2.sourceLanguage = activity2.targetLanguage;
                activity2.targetLanguage = str;
                r_2.o().A("ft_lang_in", activity2.sourceLanguage);
                r_2.o().A("ft_lang_out", activity2.targetLanguage);
                ((FreeTalkBinding) activity2.binding).tvLangIn.setText(LanguageConstant.getLanguageName(activity2, activity2.sourceLanguage));
                ((FreeTalkBinding) activity2.binding).tvLangOut.setText(LanguageConstant.getLanguageName(activity2, activity2.targetLanguage));
                return;
            default:
                FreeTalkActivity activity3 = this.activity;
                CommonDialog dialog = activity3.tipDialog;
                activity3.viewModel.getClass();
                // A null or empty chat list shows a "no record" toast and never opens the dialog.
                List list = (List) FreeTalkBgService.chatListState.getValue();
                if (list == null || list.isEmpty()) {
                    ToastUtil.show(activity3, activity3.getString(R.string.ysai_no_record));
                } else if (!dialog.isAdded()) {
                    dialog.title = activity3.getString(R.string.ysai_tip);
                    dialog.message = activity3.getString(R.string.ysai_delete_confirm_tip);
                    dialog.confirmListener = new ActivityCallback(3, activity3);
                    dialog.show(activity3.getSupportFragmentManager(), activity3.tag);
                }
                return;
        }
    }
}
