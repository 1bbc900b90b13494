/*
 * Handles RecordSummaryActivity dialog outcomes: template choice, errors, cancel and export
 * success. Choosing a template restarts summarisation of the view model's lastQuery. In cloud or
 * speaking mode it goes through the chat-message stream; otherwise it goes through the textSummary
 * API call. On both paths a StartRecognitionTask created for the activity serves as the result
 * callback.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.TemplateItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.chat2.RecordDetailViewModel;
import app.chat2.TaskState2;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.core2.PromptTemplates;
import app.dispatch.CallTransMsgBinding;
import app.network.ApiClient;
import app.task.OnTemplateSelectListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ShareCallback;
import app.util3.ToastUtil;

public final class SummaryCallbacks implements ShareCallback, OnTemplateSelectListener {

    public final RecordSummaryActivity activity;

    public SummaryCallbacks(RecordSummaryActivity recordSummaryActivity) {
        this.activity = recordSummaryActivity;
    }

    @Override
    public void onTemplateSelected(TemplateItem templateItem, boolean markmapReady) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        // This is set before the empty check, so the flag changes even when no summary is started.
        recordSummaryActivity.needGenerateTitle = markmapReady;
        int templateId = templateItem.getTemplateId();
        RecordDetailViewModel recordDetailViewModel = recordSummaryActivity.viewModel;
        StartRecognitionTask callback = new StartRecognitionTask(recordSummaryActivity);
        // With no recorded text there is nothing to summarise, and none of the state below is
        // reset.
        if (AppUtils.isEmpty(recordDetailViewModel.lastQuery)) {
            return;
        }
        // Clears the previous result before restarting: recordingDone becomes false and the
        // summary text is emptied. queryById then runs with a RecordFieldWriter built from the
        // repository, an empty string and 1.
        recordDetailViewModel.recordingDone = false;
        recordDetailViewModel.getSummaryText().postValue("");
        ExecutorService executor = FeatureRepository.executor;
        FeatureRepository repository = RepositoryHolder.repository;
        repository.queryById(recordDetailViewModel.recordId, new RecordFieldWriter(repository, "", 1));
        if (AppStateHolder.state.isCloudMode() || AppStateHolder.state.isSpeakingMode()) {
            // summaryDone is set and the state moves to PROCESSING before the messages are built.
            // The callback is stored in recordRepository so results on this path reach it.
            recordDetailViewModel.summaryDone = true;
            ToastUtil.show(recordSummaryActivity, recordSummaryActivity.getString(R.string.ysai_task_wait_tip));
            recordDetailViewModel.getSummaryState().postValue(TaskState2.PROCESSING);
            recordDetailViewModel.recordRepository = callback;
            ArrayList<ChatGptMessages> arrayList = new ArrayList<>();
            ChatGptMessages chatGptMessages = new ChatGptMessages("system", PromptTemplates.templateFor(templateId));
            // For language English and lastQuery "hello", the user content reads: To summarize the
            // following(All output must return this language: English, Must markdown format):
            // hello. The system prompt comes from PromptTemplates for the chosen template id.
            ChatGptMessages chatGptMessages2 = new ChatGptMessages("user", "To summarize the following(All output must return this language: " + recordDetailViewModel.language + ", Must markdown format): " + recordDetailViewModel.lastQuery);
            arrayList.add(chatGptMessages);
            arrayList.add(chatGptMessages2);
            ChatCompletionsAzureRequestBody chatCompletionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
            chatCompletionsAzureRequestBody.setMessages(arrayList);
            // The two-message list goes to mindMapStream.setHotwords, and this path makes no
            // textSummary call.
            recordDetailViewModel.mindMapStream.setHotwords(chatCompletionsAzureRequestBody.getMessages());
            return;
        }
        ToastUtil.show(recordSummaryActivity, recordSummaryActivity.getString(R.string.ysai_task_wait_tip));
        // The whole lastQuery is sent as a single paragraph, together with the language code and
        // template id. The response is handled asynchronously by AiMessageBinding kind 9 with the
        // view model and callback.
        ArrayList<ParagraphInfo> arrayList2 = new ArrayList<>();
        ParagraphInfo paragraphInfo = new ParagraphInfo();
        paragraphInfo.setWs(recordDetailViewModel.lastQuery);
        arrayList2.add(paragraphInfo);
        ApiClient.getService().textSummary(new IflyTextSummaryRequest(recordDetailViewModel.getLanguageCode(), arrayList2, templateId)).enqueue(new app.dispatch.AiMessageBinding(9, recordDetailViewModel, callback, false));
    }

    @Override
    public void onError2(String str) {
        ToastUtil.show(this.activity, str);
    }

    @Override
    public void onCancel() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        // Cancelling before recording is done switches the activity to tab 1; otherwise nothing
        // happens.
        if (!recordSummaryActivity.viewModel.recordingDone) {
            recordSummaryActivity.switchTab(1);
        }
    }

    @Override
    public void onSuccess() {
        FileLogger.logInfo("RecordSummaryActivity", "exportPdf success");
    }
}
