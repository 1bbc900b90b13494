/*
 * Serves the card-record summary screen as its share, template-select and edit-dialog callback at
 * once. A chosen template restarts summarization. Old results are cleared first. The request then
 * either becomes chat messages handed to the view model's mic stream, or goes to the text-summary
 * service, whose response an AiMessageBinding handles. Text confirmed in the edit dialog becomes
 * the record title, which is stored through the repository and shown in the title view. The action
 * code matters only for onCancel.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.TemplateItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.chat2.RecordViewModel2;
import app.chat2.TaskStatus;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.core2.PromptTemplates;
import app.network.ApiClient;
import app.task.EditDialogListener;
import app.task.OnTemplateSelectListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ShareCallback;
import app.util3.ToastUtil;
import text.TextFormatter;
import ui.binding.CardRecordSummaryBinding;

public final class CardSummaryCallback2 implements ShareCallback, OnTemplateSelectListener, EditDialogListener {
    /**
     * Only onCancel reads this, and code 1 is the only value with an effect.
     */
    public final int action;
    public final CardRecordSummaryActivity activity;

    public CardSummaryCallback2(CardRecordSummaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void reset() {
    }

    @Override
    public void onTemplateSelected(TemplateItem templateItem, boolean flag) {
        int templateId;
        CardRecordSummaryActivity summaryActivity = activity;
        // The pending flag is stored even when nothing else below runs.
        summaryActivity.pending = flag;
        templateId = templateItem.getTemplateId();
        RecordViewModel2 viewModel = summaryActivity.viewModel;
        // The same listener serves both paths: the chat path sets it as recordTimer, and the other
        // path passes it to AiMessageBinding.
        CardRecordPlayerListener listener = new CardRecordPlayerListener(summaryActivity);
        // With a blank sessionId, nothing is cleared or requested and no toast appears.
        if (!AppUtils.isBlank(viewModel.sessionId)) {
            // The mind-map flag, the transcript text and the stored data for this record are reset
            // before a new request starts.
            viewModel.mindMapEnabled = false;
            viewModel.getTranscriptList().postValue("");
            FeatureRepository repository = RepositoryHolder.repository;
            long recordId = viewModel.recordId;
            ExecutorService executor = FeatureRepository.executor;
            repository.setData(recordId, "");
            AppConfig appConfig = AppStateHolder.state;
            // Cloud or speaking mode builds chat-style messages, and every other mode calls the
            // text-summary service.
            if (appConfig.isCloudMode() || appConfig.isSpeakingMode()) {
                viewModel.ready = true;
                ToastUtil.show(summaryActivity, summaryActivity.getString(R.string.ysai_task_wait_tip));
                viewModel.getSummaryStatus().postValue(TaskStatus.PROCESSING);
                viewModel.recordTimer = listener;
                ArrayList<ChatGptMessages> messages = new ArrayList<>();
                ChatGptMessages systemMessage = new ChatGptMessages("system", PromptTemplates.templateFor(templateId));
                // The user message asks for markdown output in viewModel.locale and carries
                // viewModel.sessionId as the text to summarize.
                ChatGptMessages userMessage = new ChatGptMessages("user", TextFormatter.concat("To summarize the following(All output must return this language: ", viewModel.locale, ", Must markdown format): ", viewModel.sessionId));
                messages.add(systemMessage);
                messages.add(userMessage);
                ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
                body.setMessages(messages);
                // Only the message list from the request body is passed on, through setHotwords.
                viewModel.micStream.setHotwords(body.getMessages());
            } else {
                ToastUtil.show(summaryActivity, summaryActivity.getString(R.string.ysai_task_wait_tip));
                ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
                ParagraphInfo paragraphInfo = new ParagraphInfo();
                // The whole text is sent as a single paragraph, together with the language code
                // and the template id.
                paragraphInfo.setWs(viewModel.sessionId);
                paragraphs.add(paragraphInfo);
                String languageCode = viewModel.getLanguageCode();
                ApiClient.getService().textSummary(new IflyTextSummaryRequest(languageCode, paragraphs, templateId)).enqueue(new app.dispatch.AiMessageBinding(9, viewModel, listener, false));
            }
        }
    }

    @Override
    public void onError2(String str) {
        ToastUtil.show(activity, str);
    }

    @Override
    public void onCancel() {
        // Code 1 returns to tab 1 unless the mind-map flag is set. Other codes ignore the cancel.
        switch (action) {
            case 1:
                CardRecordSummaryActivity summaryActivity = activity;
                if (!summaryActivity.viewModel.mindMapEnabled) {
                    summaryActivity.setTab(1);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        FileLogger.logInfo("CardRecordSummaryActivity", "exportPdf success");
    }

    @Override
    public void onTextConfirmed(String s) {
        // Blank titles are dropped, so neither storage nor the title view changes.
        if (AppUtils.isBlank(s)) {
            return;
        }
        CardRecordSummaryActivity summaryActivity = activity;
        RecordViewModel2 viewModel = summaryActivity.viewModel;
        viewModel.getClass();
        if (!AppUtils.isBlank(s)) {
            FeatureRepository repository = RepositoryHolder.repository;
            long recordId = viewModel.recordId;
            ExecutorService executor = FeatureRepository.executor;
            // A RecordFieldWriter with code 2 receives the record found by id, along with the new
            // title.
            repository.queryById(recordId, new RecordFieldWriter(repository, s, 2));
        }
        ((CardRecordSummaryBinding) summaryActivity.binding).titleText.setText(s);
    }
}
