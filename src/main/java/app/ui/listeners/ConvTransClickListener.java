/*
 * Handles three click actions on the conversation translation screen, selected by the action code
 * given at construction. Code 0 leaves the screen unless the repository reports it is still
 * running, in which case the activity shows a recording tip instead. Code 1 swaps the source and
 * target languages and refreshes every label that shows them. Any other code opens a bubble popup
 * menu under the clicked view, whose two items are handled by ConvMenuClickListener instances
 * sharing that popup.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;

import popup.PopupHelper;
import app.media.LanguageConstant;
import app.util3.DimenUtils;
import ui.binding.ConvBinding;

public final class ConvTransClickListener implements View.OnClickListener {
    public final int action;
    public final ConvTranslationActivity activity;

    public ConvTransClickListener(ConvTranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (activity.viewModel.repository.isRunning()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                break;
            case 1:
                // The swap goes through a temporary, and then the defaults are set to the new pair
                // so the current and default selections match. For example, from en and to fr
                // becomes from fr and to en.
                String temp = activity.fromLanguage;
                activity.fromLanguage = activity.toLanguage;
                activity.toLanguage = temp;
                activity.defaultFromLanguage = activity.fromLanguage;
                activity.defaultToLanguage = activity.toLanguage;
                // Each new code is handed to r_2.o().A under its own key: ct_lang_in for the
                // source and ct_lang_out for the target.
                com.bumptech.glide.manager.r_2.o().A("ct_lang_in", activity.fromLanguage);
                com.bumptech.glide.manager.r_2.o().A("ct_lang_out", activity.toLanguage);
                // Four text views show the pair, and each gets its display name from
                // LanguageConstant so none keeps the old order.
                TextView top = ((ConvBinding) activity.binding).tvLangIn;
                String fromLabel = LanguageConstant.getLanguageName(activity, activity.fromLanguage);
                top.setText(fromLabel);
                TextView bottom = ((ConvBinding) activity.binding).tvLangOut;
                String bottomLabel = LanguageConstant.getLanguageName(activity, activity.toLanguage);
                bottom.setText(bottomLabel);
                TextView popupFrom = ((ConvBinding) activity.binding).tvLangInLabel;
                String popupFromLabel = LanguageConstant.getLanguageName(activity, activity.fromLanguage);
                popupFrom.setText(popupFromLabel);
                TextView popupTo = ((ConvBinding) activity.binding).tvLangOutLabel;
                String popupToLabel = LanguageConstant.getLanguageName(activity, activity.toLanguage);
                popupTo.setText(popupToLabel);
                break;
            default:
                int playType = ConvTranslationActivity.DEFAULT_PLAY_TYPE;
                // The layout is inflated without a parent, so the BubbleLayout root belongs only
                // to the PopupWindow created from it.
                BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_conv_trans, null);
                PopupWindow popupWindow = PopupHelper.create(activity, bubbleLayout);
                TextView tvPlayTypeSetting = bubbleLayout.findViewById(R.id.tv_play_type_setting);
                TextView tvClear = bubbleLayout.findViewById(R.id.tv_clear);
                // Both menu listeners receive the same popup, with code 0 for the play type item
                // and code 1 for clear.
                tvPlayTypeSetting.setOnClickListener(new ConvMenuClickListener(activity, popupWindow, 0));
                tvClear.setOnClickListener(new ConvMenuClickListener(activity, popupWindow, 1));
                int[] location = new int[2];
                // The window position of the clicked view sets the vertical anchor. The popup's
                // top is placed at the view's top plus its height, which is directly beneath it.
                view.getLocationInWindow(location);
                bubbleLayout.setArrowDirection(ArrowDirection.TOP);
                // The arrow is drawn on the bubble's top edge, 95dp from its start, while the
                // popup itself is inset 8dp from the end edge of the window.
                float offsetX = DimenUtils.dpToPx(activity, 95f);
                bubbleLayout.setArrowPosition(offsetX);
                // Gravity.TOP | Gravity.END
                popupWindow.showAtLocation(view, 8388661, DimenUtils.dpToPx(activity, 8f), view.getHeight() + location[1]);
                break;
        }
    }
}
