/*
 * Handles the end of one speech synthesis for TtsModelImpl2, with synthesisType choosing the
 * branch. Type 0 handles a canceled event and logs its cancellation details. Any other value
 * handles a completed event, logging success or cancellation by the result's reason. Both branches
 * close the result, then call scheduleEndCheck with the same text, synthesizer, config and cancel
 * flag, so the end check runs on either outcome.
 */
package app.speech2;

import app.util3.FileLogger;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 合成事件处理器
 */
public final class SynthesisEventHandler implements EventHandler {
    /**
     * 0 selects the canceled branch; every other value selects the completed branch.
     */
    public final int synthesisType;
    public final TtsModelImpl2 owner;
    public final String text;
    public final SpeechSynthesizer synthesizer;
    public final SpeechConfig config;
    public final AtomicBoolean cancelFlag;

    public SynthesisEventHandler(TtsModelImpl2 owner, String text,
                                                SpeechSynthesizer synthesizer, SpeechConfig config,
                                                AtomicBoolean cancelFlag, int synthesisType) {
        this.synthesisType = synthesisType;
        this.owner = owner;
        this.text = text;
        this.synthesizer = synthesizer;
        this.config = config;
        this.cancelFlag = cancelFlag;
    }

    @Override
    public void onEvent(Object s, Object e) {
        switch (synthesisType){
            case 0:
                FileLogger.logDebug("TTSModelImplMs", "Synthesis canceled");
                SpeechSynthesisEventArgs ev0 = (SpeechSynthesisEventArgs) e;
                SpeechSynthesisResult result0 = ev0.getResult();
                // Details are read only for a Canceled reason; any other result is just closed.
                if (result0.getReason() == ResultReason.Canceled) {
                    SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(result0);
                    FileLogger.logError("TTSModelImplMs", "Speech synthesis canceled: " + cancellation.getReason()
                            + ", ErrorDetails: " + cancellation.getErrorDetails());
                }
                // The result is closed before the end check is scheduled, in both branches.
                result0.close();
                owner.scheduleEndCheck(text, synthesizer, config, cancelFlag);
                break;
            default:
                FileLogger.logDebug("TTSModelImplMs", "Synthesis completed");
                SpeechSynthesisEventArgs ev4 = (SpeechSynthesisEventArgs) e;
                SpeechSynthesisResult result4 = ev4.getResult();
                // Any reason other than completed or canceled is neither logged nor reported, only
                // closed.
                if (result4.getReason() == ResultReason.SynthesizingAudioCompleted) {
                    FileLogger.logDebug("TTSModelImplMs", "Speech synthesis completed successfully");
                } else if (result4.getReason() == ResultReason.Canceled) {
                    SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(result4);
                    FileLogger.logError("TTSModelImplMs", "Speech synthesis canceled: " + cancellation.getReason()
                            + ", ErrorDetails: " + cancellation.getErrorDetails());
                }
                result4.close();
                owner.scheduleEndCheck(text, synthesizer, config, cancelFlag);
        }
    }
}
