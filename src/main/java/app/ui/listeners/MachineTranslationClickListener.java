/*
 * Handles four buttons of the machine translation screen by a type code. Type 0 closes the screen,
 * type 1 clears both text boxes and type 2 copies the translated text to the clipboard. Any other
 * type swaps source and target. The swap exchanges the language fields, both labels and both
 * texts, then writes the new pair to preferences.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;

import bindings.MachineTranslationBinding;
import app.media.LanguageConstant;
import app.util3.AppUtils;
import app.util3.ToastUtil;

public final class MachineTranslationClickListener implements View.OnClickListener {
    public final MachineTranslationActivity activity;
    public final int type;

    public MachineTranslationClickListener(MachineTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The clear is refused with a toast only when both boxes are blank; one non-blank
                // box is enough to clear both.
                if (AppUtils.isBlank(((MachineTranslationBinding) activity.binding).inputText.getText().toString()) && AppUtils.isBlank(((MachineTranslationBinding) activity.binding).outputText.getText().toString())) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                    return;
                } else {
                    ((MachineTranslationBinding) activity.binding).inputText.setText("");
                    ((MachineTranslationBinding) activity.binding).outputText.setText("");
                    return;
                }
            case 2:
                final MachineTranslationActivity activity;
                activity = this.activity;

                CharSequence toCopy = ((MachineTranslationBinding) activity.binding).outputText.getText();
                // Blank output means there is nothing to copy, so the user is prompted to enter
                // text instead.
                if (AppUtils.isBlank(toCopy.toString())) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_input_text));
                    break;
                } else {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", toCopy);
                    // The output text becomes the primary clip, replacing whatever the clipboard
                    // held, and a toast confirms the copy.
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtil.show(activity, activity.getString(R.string.ysai_text_copy_tip));
                }
                break;
            default:
                activity = this.activity;

                // The old input language is kept in a local so it survives being overwritten. For
                // example, en to zh becomes zh to en.
                String oldInputLanguage = activity.inputLanguage;
                activity.inputLanguage = activity.outputLanguage;
                activity.outputLanguage = oldInputLanguage;
                ((MachineTranslationBinding) activity.binding).inputLanguageText.setText(LanguageConstant.getLanguageName(activity, activity.inputLanguage));
                ((MachineTranslationBinding) activity.binding).outputLanguageText.setText(LanguageConstant.getLanguageName(activity, activity.outputLanguage));
                // Both texts are read before either is written, because writing the input box
                // first would lose its old value.
                String leftText = ((MachineTranslationBinding) activity.binding).inputText.getText().toString();
                String rightText = ((MachineTranslationBinding) activity.binding).outputText.getText().toString();
                ((MachineTranslationBinding) activity.binding).inputText.setText(rightText);
                ((MachineTranslationBinding) activity.binding).outputText.setText(leftText);
                // The swapped pair is written under the input and output language keys, so the
                // preference store matches what the screen shows.
                com.bumptech.glide.manager.r_2.o().A("mt_lang_in", activity.inputLanguage);
                com.bumptech.glide.manager.r_2.o().A("mt_lang_out", activity.outputLanguage);
                break;
        }
    }
}
