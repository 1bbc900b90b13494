/*
 * Handles three kinds of dialog result for CallTransSummaryActivity, so one instance can serve as
 * a dialog callback, a language picker listener and an edit-text listener. Picking a language
 * starts transcription of the record's audio path through the view model's
 * RaasrTranscriptionModel, with results routed to a CallTransExportCallback. Confirming the dialog
 * generates a mind map. Confirming edited text hands it to the shared FeatureRepository and shows
 * it as the page title. The index field is stored, but no branch depends on it.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CallTransSummaryActivity;

import app.chat2.CallTransSummaryViewModel;
import app.common.CallbackDispatcher;
import app.speech2.RaasrTranscriptionModel;
import app.task.DialogCallback;
import app.task.EditDialogListener;
import app.task.OnItemSelectListener;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.voice.LanguageItem;
import ui.binding.ActivityBinding;

import java.util.concurrent.ExecutorService;

public final class CallTransListener implements DialogCallback, OnItemSelectListener, EditDialogListener {
    public final int index;
    public final CallTransSummaryActivity activity;

    public CallTransListener(CallTransSummaryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    private final void reset() {
        return;
    }

    private final void release() {
        return;
    }

    @Override
    public void onItemSelected(LanguageItem item) {
        CallTransSummaryActivity activity = this.activity;
        // The value read here is the audio path from the view model's LiveData. A blank path makes
        // the whole method do nothing, and no loading indicator is dismissed.
        String mindMapText = activity.viewModel.getAudioPath().getValue();
        if (!AppUtils.isBlank(mindMapText)) {
            String language = item.code;
            CallTransSummaryViewModel viewModel = activity.viewModel;
            CallTransExportCallback callback = new CallTransExportCallback(activity);
            viewModel.getClass();
            if (!AppUtils.isBlank(mindMapText)) {
                // Transcription is attempted only when both realtimeEnabled and destroyed are set.
                // Otherwise loading is dismissed and a failure dialog with a fixed message is
                // shown.
                if (viewModel.realtimeEnabled && viewModel.destroyed) {
                    RaasrTranscriptionModel realtimeClient = viewModel.realtimeClient;
                    // With no client, nothing is sent and the failure dialog carries a different
                    // fixed message than the one in the unsupported branch.
                    if (realtimeClient == null) {
                        int finishCode = CallTransSummaryActivity.DEFAULT_INDEX;
                        activity.dismissLoading();
                        CallTransSummaryActivity.showResultDialog(activity, false, "\u8f6c\u5199\u670d\u52a1\u672a\u521d\u59cb\u5316");
                    } else {
                        // The language code is saved and the result callback is installed before
                        // onTextInput starts the request. Any result the client reports therefore
                        // goes through CallbackDispatcher to the export callback.
                        viewModel.languageCode = language;
                        CallbackDispatcher resultCallback = new CallbackDispatcher(17, callback);
                        realtimeClient.resultCallback = resultCallback;
                        RaasrTranscriptionModel transcriptionClient = viewModel.realtimeClient;
                        transcriptionClient.onTextInput(mindMapText, language);
                    }
                } else {
                    int finishCode = CallTransSummaryActivity.DEFAULT_INDEX;
                    activity.dismissLoading();
                    CallTransSummaryActivity.showResultDialog(activity, false, "\u5f53\u524d\u8bb0\u5f55\u4e0d\u652f\u6301\u6587\u4ef6\u8f6c\u5199");
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        CallTransSummaryActivity.generateMindMap(activity);
    }

    @Override
    public void onCancel() {
        int i = index;
    }

    @Override
    public void onTextConfirmed(String text) {
        // Blank text is ignored entirely, so both the stored record and the title stay unchanged.
        if (AppUtils.isBlank(text)) {
            return;
        }
        CallTransSummaryActivity activity = this.activity;
        CallTransSummaryViewModel viewModel = activity.viewModel;
        viewModel.getClass();
        if (!AppUtils.isBlank(text)) {
            ExecutorService executor = FeatureRepository.executor;
            FeatureRepository repository = RepositoryHolder.repository;
            long callId = viewModel.callId;
            repository.getClass();
            // The call is keyed by the view model's callId and carries a RecordFieldWriter built
            // from the repository, the text and the code 3.
            repository.deleteRecordById(callId, new RecordFieldWriter(repository, text, 3));
        }
        ActivityBinding binding = (ActivityBinding) activity.binding;
        // The title is set right after the repository call is issued, without checking its
        // outcome.
        binding.tvTitle.setText(text);
    }
}
