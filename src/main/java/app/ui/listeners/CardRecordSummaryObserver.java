/*
 * Reacts to the card summary screen's LiveData, one observer per kind: the audio path, the options
 * dialog flag, the summary text, the summary and title task states, the markdown text and the
 * title. The summary text branch ties them together: when the activity's pending flag is set it
 * opens the options dialog and asks the language model for a title through CardSummaryCallback.
 * The task-state branches switch tabs, 2 for the summary and 3 for the title, and the markdown
 * branch renders only while tab 3 is current.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import ui.binding.CardRecordSummaryBinding;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.LlmResultHandler;
import app.chat2.TaskStatus;
import androidx.lifecycle.Observer;
import text.TextFormatter;
import app.logging.LogUtil;

/**
 * Observer for the card summary screen. The kind decides the value type: 0, 2, 5 and the default
 * are Strings, 1 is a Boolean, and 3 and 4 are TaskStatus.
 */
public final class CardRecordSummaryObserver implements Observer {

    public final int kind;

    public final CardRecordSummaryActivity activity;

    public CardRecordSummaryObserver(CardRecordSummaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        CardRecordSummaryActivity activity = this.activity;
        switch (kind) {
            case 0: {
                String audioFilePath = (String) obj;
                int i = CardRecordSummaryActivity.NO_SELECTION;
                activity.getClass();
                FileLogger.logDebug("CardRecordSummaryActivity", "audioFilePath: " + audioFilePath);
                // A blank path leaves the audio container as it was; a non-blank one makes it
                // visible and loads the file into the player with false as the second argument.
                if (!AppUtils.isBlank(audioFilePath)) {
                    ((CardRecordSummaryBinding) activity.binding).audioContainer.setVisibility(View.VISIBLE);
                    activity.player.loadSource(audioFilePath, false);
                    return;
                }
                return;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                int i = CardRecordSummaryActivity.NO_SELECTION;
                // A null value is treated like false and closes the options dialog.
                if (visible == null) {
                    activity.dismissOptionsDialog();
                    return;
                }
                activity.getClass();
                if (visible) {
                    activity.showOptionsDialog();
                    return;
                } else {
                    activity.dismissOptionsDialog();
                    return;
                }
            }
            case 2: {
                String text = (String) obj;
                if (!AppUtils.isBlank(text)) {
                    int i = CardRecordSummaryActivity.NO_SELECTION;
                    LogUtil.log("summary ", text, "CardRecordSummaryActivity");
                    // The summary is bound to the view first, then the title is requested, then
                    // the editor is filled, and the editor only while stopping is false.
                    activity.database.bindText(((CardRecordSummaryBinding) activity.binding).summaryView, text);
                    if (activity.pending) {
                        // pending is cleared before the request, so a later summary value does not
                        // ask for a second title.
                        activity.pending = false;
                        activity.showOptionsDialog();
                        // The prompt asks for a title of at most 20 characters summing up the
                        // text, translated into the display language of the app locale, with
                        // nothing else in the output.
                        String prompt = TextFormatter.format("现有一段文本：\n", text, "\n请你根据这段文本的内容总结一个20字符以内的尽可能简短的标题，并输出标题转为", AppUtils.getLocale(activity).getDisplayLanguage(), "语言的翻译结果，仅输出翻译后的内容不要加markdown、标点符号、引号、空格等任何其他内容");
                        LlmResultHandler.sendChatMessage(new CardSummaryCallback(activity), prompt);
                    }
                    if (!activity.stopping) {
                        ((CardRecordSummaryBinding) activity.binding).summaryEdit.setText(text);
                    }
                    ((CardRecordSummaryBinding) activity.binding).editIcon.setVisibility(View.VISIBLE);
                    return;
                }
                // A blank summary resets editing: stopping goes false, the edit icon is hidden and
                // reset to its default image, and the read-only view replaces the editor.
                activity.stopping = false;
                ((CardRecordSummaryBinding) activity.binding).editIcon.setVisibility(View.INVISIBLE);
                ((CardRecordSummaryBinding) activity.binding).editIcon.setImageResource(R.drawable.ai_ic_edit);
                ((CardRecordSummaryBinding) activity.binding).summaryView.setVisibility(View.VISIBLE);
                ((CardRecordSummaryBinding) activity.binding).summaryEdit.setVisibility(View.INVISIBLE);
                return;
            }
            case 3: {
                TaskStatus state = (TaskStatus) obj;
                int i = CardRecordSummaryActivity.NO_SELECTION;
                if (state != null) {
                    // Branches use TaskStatus ordinals, so reordering its constants changes this
                    // behaviour. Ordinal 1 shows loading, clears the editor and switches to tab 2.
                    // Ordinal 3 shows failure. Any other ordinal is ignored.
                    int ordinal = state.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 3) {
                            ((CardRecordSummaryBinding) activity.binding).summaryView.setText(R.string.ysai_summary_failed);
                            return;
                        }
                        return;
                    }
                    ((CardRecordSummaryBinding) activity.binding).summaryView.setText(R.string.ysai_summary_loading_tip);
                    ((CardRecordSummaryBinding) activity.binding).summaryEdit.setText("");
                    activity.setTab(2);
                    return;
                }
                return;
            }
            case 4: {
                TaskStatus state2 = (TaskStatus) obj;
                int i = CardRecordSummaryActivity.NO_SELECTION;
                if (state2 != null) {
                    // Title task ordinals: 1 shows loading and moves to tab 3, 2 clears the
                    // status, 3 shows failure, and others change nothing; like the summary branch
                    // this depends on the TaskStatus order.
                    int ordinal = state2.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                ((CardRecordSummaryBinding) activity.binding).titleStatus.setText(R.string.ysai_summary_failed);
                                return;
                            }
                            return;
                        }
                        ((CardRecordSummaryBinding) activity.binding).titleStatus.setText("");
                        return;
                    }
                    ((CardRecordSummaryBinding) activity.binding).titleStatus.setText(R.string.ysai_summary_loading_tip);
                    activity.setTab(3);
                    return;
                }
                return;
            }
            case 5: {
                String mdText = (String) obj;
                if (!AppUtils.isBlank(mdText)) {
                    // Tab 3 is the one the title task switches to at ordinal 1; on any other tab a
                    // non-blank text is ignored.
                    if (activity.currentTab == 3) {
                        activity.renderMarkdown(mdText);
                        return;
                    }
                    return;
                }
                int i = CardRecordSummaryActivity.NO_SELECTION;
                return;
            }
            default: {
                String qaList = (String) obj;
                int i = CardRecordSummaryActivity.NO_SELECTION;
                ((CardRecordSummaryBinding) activity.binding).titleText.setText(qaList);
                return;
            }
        }
    }
}
