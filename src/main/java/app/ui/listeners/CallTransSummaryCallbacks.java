/*
 * Starts a summary of a call transcript when the user picks a template, and reacts when the
 * template picker is cancelled. On a selection it clears the previous summary and calls
 * deleteRecordById for the call with a RecordFieldWriter holding an empty string. It then takes
 * one of two paths chosen by AppConfig. In cloud or speaking mode it builds a system message and a
 * user message and passes them to the view model's micRecognizer. Otherwise it sends a
 * text-summary request through ApiClient, with a CallbackDispatcher as the response target. Both
 * paths share the view model, and each selection creates a new CallTransSummaryCallbacks bound to
 * the same activity.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.TemplateItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.CallTransSummaryActivity;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.task.OnTemplateSelectListener;
import app.dispatch.CallbackDispatcher;
import app.network.ApiClient;
import app.core2.PromptTemplates;
import text.TextFormatter;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import app.chat2.CallTransSummaryViewModel;
import app.chat2.TaskStatus;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class CallTransSummaryCallbacks implements OnTemplateSelectListener {
    public final CallTransSummaryActivity activity;

    public CallTransSummaryCallbacks(CallTransSummaryActivity callTransSummaryActivity) {
        this.activity = callTransSummaryActivity;
    }

    @Override
    public final void onTemplateSelected(TemplateItem templateItem, boolean z) {
        CallTransSummaryActivity callTransSummaryActivity = this.activity;
        // The picker's flag is stored on the activity before the transcript check, so it is kept
        // even when no summary is started.
        callTransSummaryActivity.needTitle = z;
        final int templateId = templateItem.getTemplateId();
        CallTransSummaryViewModel callTransSummaryViewModel = callTransSummaryActivity.viewModel;
        CallTransSummaryCallbacks callbacks = new CallTransSummaryCallbacks(callTransSummaryActivity);
        // A blank transcript ends the method before anything is reset, so the previous summary
        // text, ready flag and stored record stay as they were.
        if (AppUtils.isBlank(callTransSummaryViewModel.transcriptText)) {
            return;
        }
        // The ready flag and the visible text are cleared before either path runs, so onCancel
        // treats the summary as not ready until a new result arrives.
        callTransSummaryViewModel.summaryReady = false;
        callTransSummaryViewModel.getSummaryText().postValue("");
        ExecutorService executor = FeatureRepository.executor;
        FeatureRepository featureRepository = RepositoryHolder.repository;
        long j = callTransSummaryViewModel.callId;
        featureRepository.getClass();
        featureRepository.deleteRecordById(j, new RecordFieldWriter(featureRepository, "", 4));
        AppConfig appConfig = AppStateHolder.state;
        // Either cloud or speaking mode sends the request through the chat-message path; every
        // other configuration uses the ApiClient text-summary request below.
        if (appConfig.isCloudMode() || appConfig.isSpeakingMode()) {
            callTransSummaryViewModel.summaryCancelled = true;
            ToastUtil.show(callTransSummaryActivity, callTransSummaryActivity.getString(R.string.ysai_task_wait_tip));
            callTransSummaryViewModel.getSummaryState().postValue(TaskStatus.PROCESSING);
            // The new callbacks instance is stored on the view model as mindMapJob, and the state
            // is set to PROCESSING before the messages are built.
            callTransSummaryViewModel.mindMapJob = callbacks;
            final ArrayList arrayList = new ArrayList();
            final ChatGptMessages chatGptMessages = new ChatGptMessages("system", PromptTemplates.templateFor(templateId));
            arrayList.add(chatGptMessages);
            // The user message joins the fixed instruction, the view model's languageCode and the
            // transcript through TextFormatter.concat, so the requested output language follows
            // languageCode.
            final ChatGptMessages chatGptMessages2 = new ChatGptMessages("user", TextFormatter.concat("To summarize the following(All output must return this language: ", callTransSummaryViewModel.languageCode, ", Must markdown format): ", callTransSummaryViewModel.transcriptText));
            arrayList.add(chatGptMessages2);
            ChatCompletionsAzureRequestBody chatCompletionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
            chatCompletionsAzureRequestBody.setMessages(arrayList);
            // The message list is handed to micRecognizer.setHotwords, and the return keeps the
            // ApiClient request below from also being sent.
            callTransSummaryViewModel.micRecognizer.setHotwords(chatCompletionsAzureRequestBody.getMessages());
            return;
        }
        ToastUtil.show(callTransSummaryActivity, callTransSummaryActivity.getString(R.string.ysai_task_wait_tip));
        final ArrayList arrayList2 = new ArrayList();
        final ParagraphInfo paragraphInfo = new ParagraphInfo();
        // The whole transcript goes into the request as one ParagraphInfo, without being split.
        paragraphInfo.setWs(callTransSummaryViewModel.transcriptText);
        arrayList2.add(paragraphInfo);
        final String languageCode = callTransSummaryViewModel.getLanguageCode();
        final IflyTextSummaryRequest iflyTextSummaryRequest = new IflyTextSummaryRequest(languageCode, arrayList2, templateId);
        // CallbackDispatcher receives action 8, the view model and the new callbacks instance; the
        // false flag and the handling of the response are up to that class.
        ApiClient.getInstance().textSummary(iflyTextSummaryRequest).enqueue(new CallbackDispatcher(8, callTransSummaryViewModel, callbacks, false));
    }

    /**
     * Shows the given text in the activity's result dialog, with false as the dialog flag.
     */
    public void onSummaryResult(String s) {
        CallTransSummaryActivity.showResultDialog(activity, false, s);
    }

    @Override
    public void onCancel() {
        CallTransSummaryActivity callTransSummaryActivity = this.activity;
        // Cancelling the picker switches to tab 1 only while no summary is ready; once a summary
        // is ready, the current tab is kept.
        if (!callTransSummaryActivity.viewModel.summaryReady) {
            callTransSummaryActivity.switchTab(1);
        }
    }
}
