/*
 * Receives dialog, item-selection and result callbacks for one card record summary screen and acts
 * on its activity and view model. Picking a language starts transcription of the recorded file
 * through the view model's recognizer, with a CardTranscribeCallback as its error listener. A
 * later result text is stored on the record and shown in the summary view.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.chat2.RecordViewModel2;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.speech2.ChatInputSink;
import app.task.DialogCallback;
import app.task.OnItemSelectListener;
import app.util3.AppUtils;
import app.util3.ResultSink;
import app.util3.ToastUtil;
import app.voice.LanguageItem;
import ui.binding.CardRecordSummaryBinding;

/**
 * CardRecordSummaryActivity 的回调适配器。
 */
public final class CardSummaryCallback implements DialogCallback, OnItemSelectListener, ResultSink {
    /**
     * Every callback reads or changes this activity's dialogs, view model and binding.
     */
    public final CardRecordSummaryActivity activity;

    public CardSummaryCallback(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.dismissOptionsDialog();
        ToastUtil.show(activity, "error");
    }

    /**
     * 语言选择回调。
     *
     * @param item 被选中的语言项
     */
    @Override
    public void onItemSelected(LanguageItem item) {
        // The value of getMindMapText is used as a file path. When it is blank the selection does
        // nothing and the options dialog stays open.
        String audioPath = (String) activity.viewModel.getMindMapText().getValue();
        if (!AppUtils.isBlank(audioPath)) {
            String language = item.code;
            RecordViewModel2 viewModel = activity.viewModel;
            CardTranscribeCallback callback = new CardTranscribeCallback(activity);
            ChatInputSink service = viewModel.recognizer;
            if (!AppUtils.isBlank(audioPath)) {
                // Without a recognizer the dialog is closed and a failure result dialog is shown
                // instead of starting transcription.
                if (service == null) {
                    activity.dismissOptionsDialog();
                    CardRecordSummaryActivity.showResultDialog(activity, false, "转写服务未初始化");
                    return;
                }
                // The locale and the error listener are set before the file is submitted, so both
                // are in place when the recognizer handles it.
                viewModel.locale = language;
                service.setErrorListener(callback);
                service.onImageInput(android.net.Uri.fromFile(new java.io.File(audioPath)), language);
            }
        }
    }

    @Override
    public void onError(String text) {
        activity.dismissOptionsDialog();
        RecordViewModel2 viewModel = activity.viewModel;
        // Blank text is not stored on the record, but it is still written to the summary view
        // below, which clears it.
        if (!AppUtils.isBlank(text)) {
            FeatureRepository repository = RepositoryHolder.repository;
            repository.queryById(viewModel.recordId, new RecordFieldWriter(repository, text, 2));
        }
        ((CardRecordSummaryBinding) activity.binding).summaryText.setText(text);
    }

    /** Confirming "summarise again" opens the template choice again. */
    @Override
    public void onConfirm() {
        CardRecordSummaryActivity.showConfirmDialog(activity);
    }

    @Override
    public void onCancel() {
    }
}
