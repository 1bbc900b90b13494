/*
 * A single LiveData Observer serves several streams of CallTransSummaryActivity, with the mode
 * choosing both the case and the type the value is cast to. The streams cover the audio path,
 * transcription availability, the transcript list, summary text, summary and mind-map task
 * statuses, mind-map text and the title. Cases 1 and 2 share the activity flags
 * transcribeAvailable and hasTranscript. Each case updates its own flag and then recomputes the
 * transcribe hint from both, so the hint shows only when transcription is available and no
 * transcript exists, whichever value arrives first. Case 3 keeps the read-only and editable
 * summary views in step and may trigger a one-off title request.
 */
package app.ui.listeners;

import android.view.View;
import com.calralix.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;

import androidx.lifecycle.Observer;
import ui.binding.ActivityBinding;
import text.TextFormatter;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.LlmResultHandler;
import app.chat2.TaskStatus;

import java.util.List;

public final class CallTransSummaryObserver implements Observer {
    public final int mode;
    public final CallTransSummaryActivity activity;

    public CallTransSummaryObserver(CallTransSummaryActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // z starts true and is cleared only in case 2, for a null or empty list.
        boolean z = true;
        int visibility = View.GONE;
        CallTransSummaryActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                int i = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.getClass();
                FileLogger.logDebug("CallTransSummaryActivity", "audioFilePath: " + str);
                // A blank path loads nothing and leaves the player layout's visibility unchanged.
                if (!AppUtils.isBlank(str)) {
                    ((ActivityBinding) activity.binding).playerLayout.setVisibility(View.VISIBLE);
                    activity.player.loadSource(str, true);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                int i2 = CallTransSummaryActivity.DEFAULT_INDEX;
                // Boolean.TRUE.equals treats a null value as false. The result is both stored on
                // the activity and used for the hint at once.
                boolean available = activity.transcribeAvailable = Boolean.TRUE.equals(bool);
                ((ActivityBinding) activity.binding).transcribeHint.setVisibility(available && !activity.hasTranscript ? View.VISIBLE : visibility);
                return;
            case 2:
                // The list is handed to the adapter as received, including null. Null and empty
                // both count as "no transcript" below.
                List list = (List) obj;
                activity.adapter.submitList(list);
                if (list == null || list.isEmpty()) {
                    z = false;
                }
                activity.hasTranscript = z;
                ((ActivityBinding) activity.binding).transcribeHint.setVisibility(activity.transcribeAvailable && !z ? View.VISIBLE : View.GONE);
                // The empty view is shown exactly when no transcript exists, the inverse of
                // hasTranscript.
                if (activity.hasTranscript) {
                    ((ActivityBinding) activity.binding).emptyView.setVisibility(View.GONE);
                    return;
                } else {
                    ((ActivityBinding) activity.binding).emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                String str2 = (String) obj;
                if (!AppUtils.isBlank(str2)) {
                    activity.markdown.bindText(((ActivityBinding) activity.binding).tvSummary, str2);
                    // needTitle is cleared before the request is sent, so later summary updates do
                    // not ask for a title again.
                    if (activity.needTitle) {
                        activity.needTitle = false;
                        activity.showLoading();
                        // The prompt embeds the summary and asks for a short title translated into
                        // the display language of the app's locale. The reply is handled by
                        // CallTransPlayerCallback.
                        String str3 = TextFormatter.concat("现有一段文本：\n", str2, "\n请你根据这段文本的内容总结一个20字符以内的尽可能简短的标题，并输出标题转为", AppUtils.getLocale(activity).getDisplayLanguage(), "语言的翻译结果，仅输出翻译后的内容不要加markdown、标点符号、引号、空格等任何其他内容");
                        LlmResultHandler.sendChatMessage(new CallTransPlayerCallback(activity), str3);
                    }
                    // While editing, the editor text is left alone, so an edit in progress
                    // survives a new summary value.
                    if (!activity.isEditMode) {
                        ((ActivityBinding) activity.binding).etSummary.setText(str2);
                    }
                    ((ActivityBinding) activity.binding).ivEdit.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A blank summary forces read mode. The edit icon becomes INVISIBLE so it
                    // keeps its space, and the TextView replaces the editor.
                    activity.isEditMode = false;
                    ((ActivityBinding) activity.binding).ivEdit.setVisibility(View.INVISIBLE);
                    ((ActivityBinding) activity.binding).ivEdit.setImageResource(R.drawable.ai_ic_edit);
                    ((ActivityBinding) activity.binding).tvSummary.setVisibility(View.VISIBLE);
                    ((ActivityBinding) activity.binding).etSummary.setVisibility(View.INVISIBLE);
                    return;
                }
            case 4:
                TaskStatus taskStatus = (TaskStatus) obj;
                int i3 = CallTransSummaryActivity.DEFAULT_INDEX;
                if (taskStatus != null) {
                    // Only ordinals 1 and 3 act here. Ordinal 1 shows the loading tip, clears the
                    // editor and switches to tab 2, and ordinal 3 shows the failure text. Null and
                    // other ordinals change nothing.
                    int ordinal = taskStatus.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 3) {
                            ((ActivityBinding) activity.binding).tvSummary.setText(R.string.ysai_summary_failed);
                            return;
                        }
                        return;
                    }
                    ((ActivityBinding) activity.binding).tvSummary.setText(R.string.ysai_summary_loading_tip);
                    ((ActivityBinding) activity.binding).etSummary.setText("");
                    activity.switchTab(2);
                    return;
                }
                return;
            case 5:
                TaskStatus taskStatus2 = (TaskStatus) obj;
                int i4 = CallTransSummaryActivity.DEFAULT_INDEX;
                if (taskStatus2 != null) {
                    int ordinal2 = taskStatus2.ordinal();
                    // Ordinal 1 shows the loading tip and switches to tab 3, ordinal 2 clears the
                    // status line, and ordinal 3 shows the failure text.
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 == 3) {
                                ((ActivityBinding) activity.binding).tvMindMapStatus.setText(R.string.ysai_summary_failed);
                                return;
                            }
                            return;
                        }
                        ((ActivityBinding) activity.binding).tvMindMapStatus.setText("");
                        return;
                    }
                    ((ActivityBinding) activity.binding).tvMindMapStatus.setText(R.string.ysai_summary_loading_tip);
                    activity.switchTab(3);
                    return;
                }
                return;
            case 6:
                String str4 = (String) obj;
                if (!AppUtils.isBlank(str4)) {
                    // Mind-map text is rendered only while tab 3 is current; otherwise this value
                    // is not loaded here.
                    if (activity.currentTab == 3) {
                        activity.loadMindMap(str4);
                        return;
                    }
                    return;
                }
                int i5 = CallTransSummaryActivity.DEFAULT_INDEX;
                return;
            default:
                // The title is set as received, including null.
                String str5 = (String) obj;
                int i6 = CallTransSummaryActivity.DEFAULT_INDEX;
                ((ActivityBinding) activity.binding).tvTitle.setText(str5);
                return;
        }
    }
}
