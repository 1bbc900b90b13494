/*
 * Handles every click on the face-to-face translation screen through one listener class, and the
 * action code given at construction picks the behaviour. Code 0 leaves the screen, code 1 shows a
 * "more" popup, code 2 swaps the two languages, and any other code clears the chat history. The
 * popup is built lazily in code 1 and cached in activity.popupWindow. Its clear item gets a
 * listener with code 3, so the default branch only runs from that popup and relies on the cached
 * window.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.daasuu.bl.BubbleLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.ConvFtfTranslationActivity;

import java.util.List;

import popup.PopupHelper;
import app.util3.DimenUtils;
import app.util3.ToastUtil;
import app.task.CommonDialog;
import app.assistant.MultiSourceAdapter;
import app.media.LanguageConstant;
import ui.binding.ConvFtfBinding;
import com.bumptech.glide.manager.r_2;

public final class ConvFtfClickListener implements View.OnClickListener {
    public final int action;
    public final ConvFtfTranslationActivity activity;

    public ConvFtfClickListener(ConvFtfTranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0, 1 or 2 lands in the default branch.
        switch (this.action) {
            case 0:
                ConvFtfTranslationActivity activity = this.activity;
                // While the repository is running, leaving is blocked behind the tip dialog.
                // Otherwise release is called before finish, so the activity never ends with the
                // repository still unreleased.
                if (activity.viewModel.repository.isRunning()) {
                    activity.showTipDialog();
                    return;
                } else {
                    activity.viewModel.repository.release();
                    activity.finish();
                    return;
                }
            case 1:
                ConvFtfTranslationActivity activity2 = this.activity;
                // The popup is inflated once and reused on later clicks, so the clear item's
                // listener is attached only once.
                if (activity2.popupWindow == null) {
                    BubbleLayout popupContent = (BubbleLayout) activity2.getLayoutInflater().inflate(R.layout.ai_popup_ftf_more, null);
                    activity2.popupWindow = PopupHelper.create(activity2, popupContent);
                    popupContent.findViewById(R.id.ll_clear).setOnClickListener(new ConvFtfClickListener(activity2, 3));
                }
                PopupWindow window = activity2.popupWindow;
                // The y offset is -2 × height - margin. For example, a 100 px view with a 32 px
                // margin gives -232, so the popup's top sits 132 px above the anchor's top.
                int offset = -view.getHeight();
                int margin = DimenUtils.dpToPx(activity2, 16.0f);
                window.showAsDropDown(view, 0, (offset - view.getHeight()) - margin);
                return;
            case 2:
                ConvFtfTranslationActivity activity3 = this.activity;
                // The swap goes through a temporary. The defaults are then set to the swapped
                // pair; tempLang is the old input language, which is now the output.
                String tempLang = activity3.langIn;
                activity3.langIn = activity3.langOut;
                activity3.langOut = tempLang;
                activity3.defaultLangIn = activity3.langIn;
                activity3.defaultLangOut = tempLang;
                // This runs after the swap, so the keys receive the new codes.
                r_2.o().A("ct_lang_in", activity3.langIn);
                r_2.o().A("ct_lang_out", activity3.langOut);
                ((ConvFtfBinding) activity3.binding).langInText.setText(LanguageConstant.getLanguageName(activity3, activity3.langIn));
                ((ConvFtfBinding) activity3.binding).langOutText.setText(LanguageConstant.getLanguageName(activity3, activity3.langOut));
                // The bottom list follows the output language and the top list follows the input
                // language, matching the two label texts above.
                activity3.bottomAdapter.setLanguage(activity3.langOut);
                activity3.topAdapter.setLanguage(activity3.langIn);
                activity3.updateLanguageTexts();
                return;
            default:
                ConvFtfTranslationActivity activity4 = this.activity;
                // popupWindow must be non-null here. That holds because this branch is reached from
                // the popup's own clear item.
                activity4.popupWindow.dismiss();
                CommonDialog dialog = activity4.talkDialog;
                List list = (List) activity4.viewModel.getChatListLiveData().getValue();
                // A null or empty chat list shows a "no record" toast and opens no confirmation
                // dialog.
                if (list == null || list.isEmpty()) {
                    ToastUtil.show(activity4, activity4.getString(R.string.ysai_no_record));
                    return;
                }
                // Showing a DialogFragment that is already added fails, so repeated taps while it
                // is open do nothing.
                if (!dialog.isAdded()) {
                    dialog.title = activity4.getString(R.string.ysai_tip);
                    dialog.message = activity4.getString(R.string.ysai_delete_confirm_tip);
                    dialog.confirmListener = new MultiSourceAdapter(29, activity4);
                    dialog.show(activity4.getSupportFragmentManager(), activity4.tag);
                    return;
                }
                return;
        }
    }
}
