/*
 * Routes changes from several LiveData values of a record summary screen onto its views, using one
 * observer instance per value, chosen by mode. Each mode casts the incoming value to its own type
 * (List, String, TaskState2 or Boolean), so an instance must observe a LiveData of the matching
 * type, or onChanged throws ClassCastException. Mode 1 can also start a title request to the LLM
 * the first time a non-blank summary arrives.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.chat2.TaskState2;
import text.TextFormatter;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.LlmResultHandler;
import ui.binding.RecordSummaryBinding;

import java.util.List;

/**
 * RecordSummaryActivity 的 LiveData 观察者适配器。
 * 通过 mode 区分不同观察场景。
 */
public final class RecordSummaryObserver implements Observer {
    public final RecordSummaryActivity activity;
    /**
     * The modes are 0 for list items, 1 for summary text, 2 for the summary task state, 3 for the
     * mind-map task state, 4 for mind-map markdown, 5 for the title and 6 for the audio path. Any
     * other value is the loading flag.
     */
    public final int mode;

    public RecordSummaryObserver(RecordSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        switch (mode) {
            case 0:
                // 刷新列表
                activity.adapter.submitList((List) data);
                break;
            case 1: {
                // summary → 更新按钮状态 + 文本内容，驱动 UI
                String summary = (String) data;
                FileLogger.logDebug("RecordSummaryActivity", "summary " + summary);
                if (!AppUtils.isBlank(summary)) {
                    activity.database.bindText(((RecordSummaryBinding) activity.binding).summaryView, summary);
                    // needGenerateTitle is cleared before the request is sent, so later summary
                    // updates do not ask for a title again; the reply goes to
                    // RecordSummaryCallback2.
                    if (activity.needGenerateTitle) {
                        activity.needGenerateTitle = false;
                        activity.showLoadingDialog();
                        // The prompt asks for a title of at most 20 characters, translated into
                        // the display language of the app locale, with no markdown, punctuation,
                        // quotes or spaces.
                        String prompt = TextFormatter.concat(
                                "现有一段文本：\n",
                                summary,
                                "\n请你根据这段文本的内容总结一个20字符以内的尽可能简短的标题，并输出标题转为",
                                AppUtils.getLocale(activity).getDisplayLanguage(),
                                "语言的翻译结果，仅输出翻译后的内容不要加markdown、标点符号、引号、空格等任何其他内容");
                        LlmResultHandler.sendChatMessage(new RecordSummaryCallback2(activity), prompt);
                    }
                    // While the user is editing, the edit field keeps their text instead of being
                    // overwritten by the new summary.
                    if (!activity.isEditing) {
                        ((RecordSummaryBinding) activity.binding).summaryEdit.setText(summary);
                    }
                    ((RecordSummaryBinding) activity.binding).editIcon.setVisibility(View.VISIBLE);
                } else {
                    // A blank summary ends edit mode. The edit icon is hidden but keeps its space
                    // (INVISIBLE) and is reset to the edit drawable, and the read-only view is
                    // shown instead of the edit field.
                    activity.isEditing = false;
                    ((RecordSummaryBinding) activity.binding).editIcon.setVisibility(View.INVISIBLE);
                    ((RecordSummaryBinding) activity.binding).editIcon.setImageResource(R.drawable.ai_ic_edit);
                    ((RecordSummaryBinding) activity.binding).summaryView.setVisibility(View.VISIBLE);
                    ((RecordSummaryBinding) activity.binding).summaryEdit.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 2: {
                TaskState2 status = (TaskState2) data;
                // A null status is ignored. SUCCESS leaves the summary text to mode 1.
                if (status != null) {
                    switch (status) {
                        case PROCESSING:
                            ((RecordSummaryBinding) activity.binding).summaryView.setText(R.string.ysai_summary_loading_tip);
                            ((RecordSummaryBinding) activity.binding).summaryEdit.setText("");
                            activity.switchTab(2);
                            break;
                        case FAILED:
                            ((RecordSummaryBinding) activity.binding).summaryView.setText(R.string.ysai_summary_failed);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 3: {
                TaskState2 status = (TaskState2) data;
                if (status != null) {
                    switch (status) {
                        // Unlike mode 2, SUCCESS here clears the mind-map tip itself, since no
                        // other mode writes to it.
                        case PROCESSING:
                            ((RecordSummaryBinding) activity.binding).markmapTip.setText(R.string.ysai_summary_loading_tip);
                            activity.switchTab(3);
                            break;
                        case SUCCESS:
                            ((RecordSummaryBinding) activity.binding).markmapTip.setText("");
                            break;
                        case FAILED:
                            ((RecordSummaryBinding) activity.binding).markmapTip.setText(R.string.ysai_summary_failed);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 4: {
                String md = (String) data;
                // The markdown is rendered only while tab 3 is showing. A value that arrives on
                // another tab is not rendered here.
                if (activity.currentTab == 3) {
                    activity.renderMarkmap(md);
                }
                break;
            }
            case 5: {
                String title = (String) data;
                ((RecordSummaryBinding) activity.binding).titleText.setText(title);
                break;
            }
            case 6: {
                String path = (String) data;
                FileLogger.logDebug("RecordSummaryActivity", "audioFilePath: " + path);
                // A blank path leaves the player layout at whatever visibility it already had.
                if (!AppUtils.isBlank(path)) {
                    ((RecordSummaryBinding) activity.binding).playerLayout.setVisibility(View.VISIBLE);
                    activity.playbackTimer.loadSource(path, false);
                }
                break;
            }
            default: {
                // 加载状态 → 显示/隐藏加载弹窗
                Boolean loading = (Boolean) data;
                // A null flag counts as not loading and dismisses the dialog.
                if (loading != null && loading) {
                    activity.showLoadingDialog();
                } else {
                    activity.dismissLoadingDialog();
                }
                break;
            }
        }
    }
}
