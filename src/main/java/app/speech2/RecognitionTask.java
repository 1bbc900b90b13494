/*
 * Runs one of many small jobs, chosen by taskType, with target, arg and extra holding that job's
 * inputs; each branch casts them to the types it expects, so a wrong type for the chosen taskType
 * fails with a ClassCastException at the cast. The largest job turns a fast-transcription response
 * into RAASRData. It reads word timings, merges punctuation, repairs timing gaps, optionally runs
 * voice activity detection on a stereo copy of the audio, groups words into per-channel turns,
 * moves short replies after the question they answer, and then hands the result or an error to the
 * model's listeners. Other branches start streaming recognizers and the recording service, copy
 * picked audio before transcription, end a text-to-speech playback, hand camera surfaces over,
 * remove request listeners, export summary PDFs back to the UI thread, upload feedback, call into
 * a web page, or send a controller event.
 */
package app.speech2;

import model.FreeTalkModel;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.calralix.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.request.IflyAIDrawQueryRequest;
import com.selviro.ai.data.response.MsFastTranscriptionResponse;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import channels.ChannelHandler;
import app.ai.tasks.FreeTalkEventHandler;
import app.audio.VadDetector;
import app.network.ApiClient;
import app.core2.ViewLog;
import app.dialog.Dismissible;
import app.dispatch.CallbackDispatcher;
import app.media.LanguageConstant;
import app.media.CaptureConfig;
import app.threadpool.TaskExecutor;
import app.ui.listeners.LogUploadTask;
import app.util3.AppUtils;
import app.util3.DualVadProcessor;
import app.util3.FileLogger;
import app.util3.MultiComparator;
import app.util3.SpeechSegmenter;
import app.util3.SpeechTurn;
import callback.ChatImageBinding;
import camera.SurfaceCallbackHolder;
import constants.AppConstants;
import app.logging.LogUtil;
import monitor.RequestMonitor;
import playercore.ControllerState;
import playercore.EventPayload;
import preview.CameraPreviewHolder;
import preview.PreviewSurfaceState;
import concurrent.RequestListener;
import controller.ControllerHolder;
import text.TextFormatter;
import support.TrackedRequest;
import app.text.StringUtils;
import ui.binding.AiWebBinding;

public final class RecognitionTask implements Runnable {
    /**
     * Selects the branch in run; any value that no case names, including negatives, takes the
     * default branch.
     */
    public final int taskType;
    /**
     * The object the job acts on, such as a model, activity, holder or monitor, depending on
     * taskType.
     */
    public final Object target;
    /**
     * Second input, whose type depends on taskType; for example a Uri for the file-copy jobs, a
     * File for direct submission, or the PDF body text for the export jobs.
     */
    public final Object extra;
    /**
     * First input, usually a String such as a task id, label, language, title or script method
     * name, but a CameraCaptureSession, CaptureConfig, TrackedRequest or response object for some
     * jobs.
     */
    public final Object arg;

    /**
     * Parameter order here is target, arg, extra, taskType, unlike the other constructor, so
     * callers must match the order to the overload they pick.
     */
    public RecognitionTask(Object target, Object arg, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    /**
     * Takes taskType first and arg as a String; the stored fields are the same as with the other
     * constructor.
     */
    public RecognitionTask(int taskType, Object target, Object extra, String arg) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    /**
     * Expects target to be a CallbackDispatcher whose secondary is a RaasrTranscriptionModel. arg is
     * the response, which may be null, and extra is the non-null audio file.
     */
    private void handleFastTranscriptionResult() {
        // All three casts run before the running check, so inputs of the wrong type fail even when
        // the model has already stopped.
        CallbackDispatcher dispatcher = (CallbackDispatcher) target;
        MsFastTranscriptionResponse response = (MsFastTranscriptionResponse) arg;
        File audioFile = (File) extra;
        // If the model is no longer running, the response is dropped with no callback.
        if (!((RaasrTranscriptionModel) dispatcher.secondary).running) {
            return;
        }
        RaasrTranscriptionModel model = (RaasrTranscriptionModel) dispatcher.secondary;
        // The path is read once and reused for voice activity detection, for the metadata duration
        // fallback and as the result's audio file path.
        String audioPath = audioFile.getAbsolutePath();
        // When multiChannel is off, the word-level pass below is skipped entirely and the
        // phrase-level fallback builds the parts.
        boolean separateSpeakers = model.multiChannel;
        // Stays null when the response is null or nothing usable is built, which later leads to
        // the record-too-short error instead of a result.
        RAASRData data = null;
        if (response != null) {
            List<RAASRData.RAASRPartData> partDataList = new ArrayList<>();
            long durationMs;
            // The millisecond field wins when present; otherwise parseIsoDurationMs reads the
            // duration text. Later steps only raise this value from part end times, or fill it
            // from file metadata when it is still zero or less.
            if (response.getDurationMilliseconds() != null) {
                durationMs = response.getDurationMilliseconds();
            } else {
                durationMs = RaasrTranscriptionModel.parseIsoDurationMs(response.getDuration());
            }
            List<MsFastTranscriptionResponse.Phrase> phrases = response.getPhrases();
            if (phrases != null) {
                FileLogger.logDebug("RAASRModelImplMs", "buildRAASRData raw phrases size=" + phrases.size());
                // Each raw phrase is logged with its index before any filtering, so skipped
                // phrases still show up in the log.
                for (int i = 0; i < phrases.size(); i++) {
                    FileLogger.logDebug("RAASRModelImplMs",
                            StringUtils.builderOf(i, "buildRAASRData raw phrase[", "]=")
                                    .append(RaasrTranscriptionModel.describePhrase(phrases.get(i))).toString());
                }
                if (separateSpeakers) {
                    // Collects one RawWord per kept token across every phrase. lastWord is reset
                    // for each phrase, so punctuation that opens a phrase has no word to attach to
                    // and is dropped.
                    ArrayList<RawWord> words = new ArrayList<>();
                    for (MsFastTranscriptionResponse.Phrase phrase : phrases) {
                        // Null phrases and phrases without a word list contribute nothing to the
                        // word-level pass.
                        if (phrase == null || phrase.getWords() == null) {
                            continue;
                        }
                        RawWord lastWord = null;
                        for (MsFastTranscriptionResponse.Word word : phrase.getWords()) {
                            if (word == null || AppUtils.isBlank(word.getText())) {
                                continue;
                            }
                            // Start time prefers milliseconds, then ticks, then the offset text;
                            // ticks are divided by 10000 to give milliseconds, so 25,000,000 ticks
                            // become 2500 ms.
                            long startMs = word.getOffsetMilliseconds() != null
                                    ? word.getOffsetMilliseconds().longValue()
                                    : word.getOffsetInTicks() != null
                                    ? word.getOffsetInTicks().longValue() / 10000L
                                    : RaasrTranscriptionModel.parseIsoDurationMs(word.getOffset());
                            // End is start plus the word's duration, read with the same order of
                            // preference; a word with no duration fields at all ends where
                            // parseIsoDurationMs of a null value puts it.
                            long endMs = startMs + (word.getDurationMilliseconds() != null
                                    ? word.getDurationMilliseconds().longValue()
                                    : word.getDurationInTicks() != null
                                    ? word.getDurationInTicks().longValue() / 10000L
                                    : RaasrTranscriptionModel.parseIsoDurationMs(word.getDuration()));
                            // The channel comes from the enclosing phrase, so every word of one
                            // phrase shares it.
                            Integer channel = phrase.getChannel();
                            String description = "{text=" + word.getText() + ", startMs=" + startMs + ", endMs=" + endMs
                                    + ", channel=" + channel + "}";
                            FileLogger.logDebug("RAASRModelImplMs", "buildRAASRData raw word=" + description);
                            String text = word.getText();
                            if (!AppUtils.isBlank(text)) {
                                // A word counts as punctuation-only when every character falls in
                                // a Unicode punctuation category or is a math symbol; a single
                                // letter, digit, ideograph or space makes it a normal word.
                                boolean punctuationOnly = true;
                                for (int i = 0; i < text.length(); i++) {
                                    int type = Character.getType(text.charAt(i));
                                    if (type != Character.CONNECTOR_PUNCTUATION && type != Character.DASH_PUNCTUATION
                                            && type != Character.START_PUNCTUATION
                                            && type != Character.END_PUNCTUATION
                                            && type != Character.INITIAL_QUOTE_PUNCTUATION
                                            && type != Character.FINAL_QUOTE_PUNCTUATION
                                            && type != Character.OTHER_PUNCTUATION
                                            && type != Character.MATH_SYMBOL) {
                                        punctuationOnly = false;
                                        break;
                                    }
                                }
                                // Punctuation-only words are merged into the previous word
                                if (punctuationOnly) {
                                    if (lastWord != null) {
                                        String punctuation = word.getText();
                                        String merged = lastWord.text;
                                        // Each punctuation character goes onto the previous word's
                                        // text with three exceptions: a repeat of the last
                                        // character is skipped, a character accepted by
                                        // isCommaChar is skipped after one accepted by
                                        // isSentenceEndChar, and a sentence-end character replaces
                                        // a trailing comma character. So merging a sentence end
                                        // into text ending in a comma swaps the comma, while
                                        // merging a comma after a sentence end changes nothing.
                                        for (int i = 0; i < punctuation.length(); i++) {
                                            char current = punctuation.charAt(i);
                                            if (merged.length() == 0) {
                                                merged = String.valueOf(current);
                                            } else {
                                                char last = merged.charAt(merged.length() - 1);
                                                if (last != current
                                                        && (!RaasrTranscriptionModel.isSentenceEndChar(last)
                                                        || !RaasrTranscriptionModel.isCommaChar(current))) {
                                                    if (RaasrTranscriptionModel.isCommaChar(last)
                                                            && RaasrTranscriptionModel.isSentenceEndChar(current)) {
                                                        merged = merged.substring(0, merged.length() - 1) + current;
                                                    } else {
                                                        merged = merged + current;
                                                    }
                                                }
                                            }
                                        }
                                        // Only the text changes; the previous word keeps its start
                                        // and end times, and the punctuation token never becomes a
                                        // RawWord of its own.
                                        lastWord.text = merged;
                                    }
                                    continue;
                                }
                            }
                            // Text, start, end and the phrase channel are recorded; repaired
                            // starts false and is set only by the gap repair below.
                            lastWord = new RawWord(word.getText(), startMs, endMs, phrase.getChannel());
                            words.add(lastWord);
                        }
                    }
                    ArrayList<RAASRData.RAASRPartData> wordTurns;
                    if (!words.isEmpty()) {
                        // Mode 6 of MultiComparator fixes the neighbour order that the gap repair
                        // walks through.
                        words.sort(new MultiComparator(model, 6));
                        // Close the gap before a phrase whose middle word was reported late
                        for (int i = 1; i + 1 < words.size(); i++) {
                            // The loop visits each word that has a neighbour on both sides, so
                            // lists of fewer than three words are never repaired.
                            RawWord previous = words.get(i - 1);
                            RawWord current = words.get(i);
                            RawWord next = words.get(i + 1);
                            // Three neighbours on one channel qualify when the middle one starts
                            // more than 4000 ms after the first ends and their
                            // punctuation-stripped texts, joined, appear in whatPhrases or pass
                            // isChineseWord. The first word's end then moves up to the middle
                            // word's start, for example from 1000 to 6000, and it is marked
                            // repaired, which later exempts its turn from the 12000 ms length
                            // limit.
                            if (RaasrTranscriptionModel.equalsNullable(previous.channel, current.channel)
                                    && RaasrTranscriptionModel.equalsNullable(current.channel, next.channel)
                                    && current.startMs - previous.endMs > 4000L) {
                                String joined = RaasrTranscriptionModel.stripPunctuation(previous.text)
                                        + RaasrTranscriptionModel.stripPunctuation(current.text)
                                        + RaasrTranscriptionModel.stripPunctuation(next.text);
                                if (RaasrTranscriptionModel.containsString(RaasrTranscriptionModel.whatPhrases, joined)
                                        || RaasrTranscriptionModel.isChineseWord(joined)) {
                                    long currentStart = current.startMs;
                                    previous.endMs = currentStart;
                                    previous.repaired = true;
                                    FileLogger.logDebug("RAASRModelImplMs",
                                            TextFormatter.newBuilder("repair delayed phrase timing phrase=", joined, ", startMs=")
                                                    .append(previous.startMs).append(", endMs=").append(currentStart)
                                                    .toString());
                                }
                            }
                        }
                        // A second sort, in mode 7, sets the order in which the grouping loop
                        // below consumes words; that loop assumes each word follows the one before
                        // it in this order.
                        words.sort(new MultiComparator(model, 7));
                        File file = new File(audioPath);
                        List<SpeechTurn> speechTurns;
                        // A missing audio file only means no speech turns; the affirmation split
                        // in the grouping loop then never fires, and transcription carries on.
                        if (!file.exists()) {
                            speechTurns = Collections.EMPTY_LIST;
                        } else {
                            MediaExtractor extractor = new MediaExtractor();
                            MediaCodec codec = null;
                            VadDetector leftVad = null;
                            VadDetector rightVad = null;
                            try {
                                extractor.setDataSource(file.getAbsolutePath());
                                int trackIndex = -1;
                                // The first track whose mime type starts with audio/ is used; a
                                // file with no such track also yields no turns.
                                for (int i = 0; i < extractor.getTrackCount(); i++) {
                                    String mime = extractor.getTrackFormat(i).getString("mime");
                                    if (mime != null && mime.startsWith("audio/")) {
                                        trackIndex = i;
                                        break;
                                    }
                                }
                                if (trackIndex < 0) {
                                    speechTurns = Collections.EMPTY_LIST;
                                } else {
                                    extractor.selectTrack(trackIndex);
                                    MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
                                    int sampleRate = trackFormat.getInteger("sample-rate");
                                    int channelCount = trackFormat.getInteger("channel-count");
                                    String mime = trackFormat.getString("mime");
                                    // Detection runs only for two-channel audio at 8, 16, 32 or 48
                                    // kHz; any other rate or channel count is logged and yields no
                                    // turns.
                                    if (channelCount == 2 && mime != null && (sampleRate == 8000 || sampleRate == 16000
                                            || sampleRate == 32000 || sampleRate == 48000)) {
                                        codec = MediaCodec.createDecoderByType(mime);
                                        codec.configure(trackFormat, null, null, 0);
                                        codec.start();
                                        // Each channel gets its own detector and segmenter, tagged
                                        // 0 and 1, so each turn's channel value can be compared
                                        // with the word channels from the response.
                                        leftVad = new VadDetector(sampleRate);
                                        rightVad = new VadDetector(sampleRate);
                                        SpeechSegmenter leftSegmenter = new SpeechSegmenter(leftVad, 0);
                                        SpeechSegmenter rightSegmenter = new SpeechSegmenter(rightVad, 1);
                                        DualVadProcessor processor = new DualVadProcessor(sampleRate, leftSegmenter,
                                                rightSegmenter);
                                        // The decoder output is fed to the processor chunk by
                                        // chunk; flushSegments is called after decoding ends and
                                        // before the segmenters' turns are read.
                                        AppUtils.decodeToPcmChunks(extractor, codec, processor);
                                        DualVadProcessor.flushSegments(processor);
                                        ArrayList<SpeechTurn> detected = new ArrayList<>();
                                        detected.addAll(leftSegmenter.turns);
                                        detected.addAll(rightSegmenter.turns);
                                        // Turns from both segmenters are merged into one list and
                                        // ordered with MultiComparator mode 0.
                                        Collections.sort(detected, new MultiComparator(0));
                                        FileLogger.logDebug("StereoAudioVadUtil", "detected speech turns=" + detected);
                                        speechTurns = detected;
                                    } else {
                                        FileLogger.logDebug("StereoAudioVadUtil",
                                                "unsupported audio format, rate=" + sampleRate + ", channels="
                                                        + channelCount + ", mime=" + mime);
                                        speechTurns = Collections.EMPTY_LIST;
                                    }
                                }
                            } catch (Exception e) {
                                FileLogger.logDebug("StereoAudioVadUtil", "detect failed: " + e.getMessage());
                                speechTurns = Collections.EMPTY_LIST;
                            } finally {
                                // Detectors, decoder and extractor are released whatever happened
                                // above. stop throws when the codec never reached the running
                                // state, for example if configure failed, so it is guarded and
                                // release still runs.
                                if (leftVad != null) {
                                    leftVad.release();
                                }
                                if (rightVad != null) {
                                    rightVad.release();
                                }
                                if (codec != null) {
                                    try {
                                        codec.stop();
                                    } catch (Exception e) {
                                    }
                                    codec.release();
                                }
                                extractor.release();
                            }
                        }
                        FileLogger.logDebug("RAASRModelImplMs",
                                "buildRAASRData audio speech turns size=" + speechTurns.size());
                        for (int i = 0; i < speechTurns.size(); i++) {
                            FileLogger.logDebug("RAASRModelImplMs",
                                    StringUtils.builderOf(i, "buildRAASRData audio speech turn[", "]=")
                                            .append(speechTurns.get(i)).toString());
                        }
                        // One part is emitted per finished buffer; a buffer grows while words stay
                        // on its channel and none of the rules below starts a new turn.
                        wordTurns = new ArrayList<>();
                        ResultBuffer buffer = null;
                        // Words are taken in the mode 7 order; the first word only opens a buffer.
                        for (RawWord word : words) {
                            if (buffer != null) {
                                StringBuilder bufferText = buffer.text;
                                Integer wordChannel = word.channel;
                                // A channel change always closes the buffer, because control then
                                // skips to the flush below; equalsNullable also lets two null
                                // channels match.
                                if (RaasrTranscriptionModel.equalsNullable(buffer.channel, wordChannel)) {
                                    boolean startNewTurn;
                                    decide:
                                    {
                                        // pendingJoin was set when a long gap was bridged by a
                                        // joinable pair. The next word must then be exactly one
                                        // character that passes isChineseChar, otherwise a new
                                        // turn starts; if it passes, the flag is cleared and the
                                        // other checks still run.
                                        if (buffer.pendingJoin) {
                                            String wordText = word.text;
                                            if (AppUtils.isBlank(wordText) || wordText.length() != 1
                                                    || !RaasrTranscriptionModel.isChineseChar(wordText.charAt(0))) {
                                                startNewTurn = true;
                                                break decide;
                                            }
                                            buffer.pendingJoin = false;
                                        }
                                        // Text that already ends with a sentence-end character
                                        // closes the turn, so a new sentence on the same channel
                                        // opens a new part.
                                        if (bufferText.length() != 0 && RaasrTranscriptionModel.isSentenceEndChar(
                                                bufferText.charAt(bufferText.length() - 1))) {
                                            startNewTurn = true;
                                            break decide;
                                        }
                                        // When the whole buffer, stripped of punctuation, is
                                        // listed in affirmWords, it is split off as its own turn
                                        // only if the audio confirms a turn starting at this word.
                                        if (RaasrTranscriptionModel.containsString(RaasrTranscriptionModel.affirmWords,
                                                RaasrTranscriptionModel.stripPunctuation(bufferText.toString()))) {
                                            // The audio shows a new speech turn starting at this word
                                            boolean turnStartsHere = false;
                                            if (wordChannel != null) {
                                                for (SpeechTurn turn : speechTurns) {
                                                    // A detected turn matches when it is on the word's
                                                    // channel, lasts at least 400 ms and starts within
                                                    // 300 ms of the word. For example a word at 10200 ms
                                                    // matches a turn from 10000 to 10500 ms, since it
                                                    // lasts 500 ms and starts 200 ms away.
                                                    if (turn.channel == wordChannel.intValue()
                                                            && turn.endMs - turn.startMs >= 400L
                                                            && Math.abs(turn.startMs - word.startMs) <= 300L) {
                                                        turnStartsHere = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (turnStartsHere) {
                                                startNewTurn = true;
                                                break decide;
                                            }
                                        }
                                        // A gap of more than 4000 ms between the buffer's end and
                                        // this word normally closes the turn, unless the buffer's
                                        // last character and a one-character word form a pair
                                        // listed in commonWords or accepted by isChineseWord.
                                        boolean longGap = word.startMs - buffer.endMs > 4000L;
                                        if (longGap) {
                                            String wordText = word.text;
                                            boolean joinable = false;
                                            if (bufferText.length() != 0 && !AppUtils.isBlank(wordText)
                                                    && wordText.length() == 1) {
                                                String pair = String.valueOf(bufferText.charAt(bufferText.length() - 1))
                                                        + wordText;
                                                joinable = RaasrTranscriptionModel.containsString(
                                                        RaasrTranscriptionModel.commonWords, pair)
                                                        || RaasrTranscriptionModel.isChineseWord(pair);
                                            }
                                            // The joinable word is appended despite the gap, and
                                            // pendingJoin makes the next word prove it continues
                                            // the same text.
                                            if (joinable) {
                                                buffer.pendingJoin = true;
                                                startNewTurn = false;
                                                break decide;
                                            }
                                        }
                                        // Without a long gap, a turn still closes once the word
                                        // starts 12000 ms or more after the buffer's start, unless
                                        // the buffer holds a repaired word. For example a buffer
                                        // starting at 0 receives a word at 12500 ms as a new turn
                                        // even after a 1000 ms gap.
                                        startNewTurn = longGap
                                                || !buffer.repaired && word.startMs - buffer.startMs >= 12000L;
                                    }
                                    if (!startNewTurn) {
                                        String wordText = word.text;
                                        // A space is inserted only between two letters or digits
                                        // that are not Chinese, so two Latin words become "hello
                                        // world" while Chinese characters are joined without
                                        // spaces.
                                        if (bufferText.length() != 0 && !AppUtils.isBlank(wordText)) {
                                            char lastChar = bufferText.charAt(bufferText.length() - 1);
                                            char firstChar = wordText.charAt(0);
                                            if (Character.isLetterOrDigit(lastChar) && Character.isLetterOrDigit(firstChar)
                                                    && !RaasrTranscriptionModel.isChineseChar(lastChar)
                                                    && !RaasrTranscriptionModel.isChineseChar(firstChar)) {
                                                bufferText.append(' ');
                                            }
                                        }
                                        bufferText.append(word.text);
                                        // The end only moves forward, so a word with an earlier
                                        // end does not shorten the turn.
                                        buffer.endMs = Math.max(buffer.endMs, word.endMs);
                                        // Once any repaired word joins, the whole buffer stays
                                        // exempt from the 12000 ms limit.
                                        buffer.repaired |= word.repaired;
                                        continue;
                                    }
                                }
                            }
                            // The finished buffer becomes a part, and the current word opens the
                            // next buffer.
                            if (buffer != null) {
                                wordTurns.add(new RAASRData.RAASRPartData(buffer.text.toString(), buffer.startMs,
                                        buffer.endMs, buffer.channel));
                            }
                            buffer = new ResultBuffer(word);
                        }
                        // The last buffer is still open after the loop and is flushed here.
                        if (buffer != null) {
                            wordTurns.add(new RAASRData.RAASRPartData(buffer.text.toString(), buffer.startMs,
                                    buffer.endMs, buffer.channel));
                        }
                        // Place short replies right after the question they answer on the other channel
                        for (int i = 0; i < wordTurns.size(); i++) {
                            RAASRData.RAASRPartData turn = wordTurns.get(i);
                            // Only turns that isAffirmation accepts start a run of replies; each
                            // reply keeps its text and only its times move.
                            if (!RaasrTranscriptionModel.isAffirmation(turn.getData())) {
                                continue;
                            }
                            ArrayList<RAASRData.RAASRPartData> replies = new ArrayList<>();
                            replies.add(turn);
                            // Further affirmation turns on the same channel that follow at once
                            // join the run, so they are spaced as a group.
                            for (int j = i + 1; j < wordTurns.size(); j++) {
                                RAASRData.RAASRPartData next = wordTurns.get(j);
                                if (!RaasrTranscriptionModel.equalsNullable(turn.getChannel(), next.getChannel())
                                        || !RaasrTranscriptionModel.isAffirmation(next.getData())) {
                                    break;
                                }
                                replies.add(next);
                            }
                            RAASRData.RAASRPartData question = null;
                            // The question is the earliest turn on another channel that starts at
                            // or after the reply and within 5000 ms of it, and whose stripped text
                            // ends with one of three fixed suffixes; without one, the reply keeps
                            // its times.
                            for (RAASRData.RAASRPartData other : wordTurns) {
                                if (!RaasrTranscriptionModel.equalsNullable(turn.getChannel(), other.getChannel())
                                        && other.getStartTime() >= turn.getStartTime()
                                        && other.getStartTime() - turn.getStartTime() <= 5000L) {
                                    String normalized = RaasrTranscriptionModel.stripPunctuation(other.getData());
                                    if ((normalized.endsWith("\u80fd\u542c\u5230\u5417")
                                            || normalized.endsWith("\u542c\u5f97\u5230\u5417")
                                            || normalized.endsWith("\u542c\u5f97\u89c1\u5417"))
                                            && (question == null || other.getStartTime() < question.getStartTime())) {
                                        question = other;
                                    }
                                }
                            }
                            if (question != null) {
                                // The question's channel's next turn bounds the space that the
                                // replies are spread into.
                                long nextStart = Long.MAX_VALUE;
                                for (RAASRData.RAASRPartData other : wordTurns) {
                                    if (RaasrTranscriptionModel.equalsNullable(question.getChannel(), other.getChannel())
                                            && other.getStartTime() > question.getStartTime()) {
                                        nextStart = Math.min(nextStart, other.getStartTime());
                                    }
                                }
                                // When no later turn exists on the question's channel, or it
                                // starts inside the question, the bound becomes the question's end
                                // plus the reply count plus one, so each reply gets a 1 ms slot.
                                if (nextStart == Long.MAX_VALUE || nextStart <= question.getEndTime()) {
                                    nextStart = question.getEndTime() + replies.size() + 1L;
                                }
                                // Replies are spaced evenly between the question's end and the
                                // bound, and each keeps its length of at least 1 ms. For example
                                // with the question ending at 10000, the bound at 13000 and two
                                // replies, the step is 1000 and the replies start at 11000 and
                                // 12000.
                                long step = Math.max(1L, (nextStart - question.getEndTime()) / (replies.size() + 1L));
                                for (int k = 0; k < replies.size(); k++) {
                                    RAASRData.RAASRPartData reply = replies.get(k);
                                    long newStart = (k + 1L) * step + question.getEndTime();
                                    long length = Math.max(1L, reply.getEndTime() - reply.getStartTime());
                                    reply.setStartTime(newStart);
                                    reply.setEndTime(length + newStart);
                                    FileLogger.logDebug("RAASRModelImplMs",
                                            "repair short reply order text=" + reply.getData() + ", startMs=" + newStart);
                                }
                                // Together with the loop's own increment this skips the replies
                                // just moved. Parts change position only at the start-time sort
                                // further down.
                                i += replies.size() - 1;
                            }
                        }
                        FileLogger.logDebug("RAASRModelImplMs", "buildRAASRData word turns size=" + wordTurns.size());
                        for (int i = 0; i < wordTurns.size(); i++) {
                            FileLogger.logDebug("RAASRModelImplMs",
                                    StringUtils.builderOf(i, "buildRAASRData word turn[", "]=")
                                            .append(wordTurns.get(i)).toString());
                        }
                    } else {
                        wordTurns = new ArrayList<>();
                    }
                    partDataList.addAll(wordTurns);
                }
                // Runs when multiChannel is off or the word pass produced nothing, building one
                // part per phrase from its own text and times.
                if (partDataList.isEmpty()) {
                    for (MsFastTranscriptionResponse.Phrase phrase : phrases) {
                        String text;
                        if (phrase == null) {
                            // A null phrase gets empty text and is skipped by the blank check
                            // below, before any of its getters are called.
                            text = "";
                        } else {
                            // The text field is preferred; the display form is used only when the
                            // text is blank.
                            text = !AppUtils.isBlank(phrase.getText()) ? phrase.getText() : phrase.getDisplay();
                        }
                        if (AppUtils.isBlank(text)) {
                            FileLogger.logDebug("RAASRModelImplMs",
                                    "buildRAASRData skip empty phrase=" + RaasrTranscriptionModel.describePhrase(phrase));
                            continue;
                        }
                        long offsetMs;
                        if (phrase.getOffsetMilliseconds() != null) {
                            offsetMs = phrase.getOffsetMilliseconds();
                        } else if (phrase.getOffsetInTicks() != null) {
                            offsetMs = phrase.getOffsetInTicks() / 10000L;
                        } else {
                            offsetMs = RaasrTranscriptionModel.parseIsoDurationMs(phrase.getOffset());
                        }
                        long endMs = offsetMs + (phrase.getDurationMilliseconds() != null
                                ? phrase.getDurationMilliseconds().longValue()
                                : phrase.getDurationInTicks() != null
                                ? phrase.getDurationInTicks().longValue() / 10000L
                                : RaasrTranscriptionModel.parseIsoDurationMs(phrase.getDuration()));
                        // Phrase ends can extend the overall duration, so no part ends past it.
                        if (endMs > durationMs) {
                            durationMs = endMs;
                        }
                        long startMs = offsetMs;
                        partDataList.add(new RAASRData.RAASRPartData(text, startMs, endMs, phrase.getChannel()));
                    }
                }
            }
            List<MsFastTranscriptionResponse.CombinedPhrase> combinedPhrases = response.getCombinedPhrases();
            boolean useCombined;
            // Combined phrases are used when nothing else was built, or when their text, stripped
            // of punctuation, is longer than the parts' text. For example 20 characters from parts
            // against 25 from combined phrases switches to the combined ones.
            if (combinedPhrases != null && !combinedPhrases.isEmpty()) {
                if (partDataList.isEmpty()) {
                    useCombined = true;
                } else {
                    int phraseLength = RaasrTranscriptionModel.stripPunctuation(
                            RaasrTranscriptionModel.safeText(partDataList)).length();
                    StringBuilder builder = new StringBuilder();
                    for (MsFastTranscriptionResponse.CombinedPhrase phrase : combinedPhrases) {
                        String text;
                        if (phrase == null) {
                            text = "";
                        } else {
                            text = phrase.getText();
                        }
                        if (!AppUtils.isBlank(text)) {
                            builder.append(text);
                        }
                    }
                    int combinedLength = RaasrTranscriptionModel.stripPunctuation(builder.toString()).length();
                    useCombined = combinedLength > phraseLength;
                    if (useCombined) {
                        FileLogger.logDebug("RAASRModelImplMs",
                                "buildRAASRData combinedPhrases are more complete, phraseLength=" + phraseLength
                                        + ", combinedLength=" + combinedLength);
                    }
                }
            } else {
                useCombined = false;
            }
            if (useCombined) {
                // The combined list replaces all earlier parts, including any word-level turns.
                partDataList = RaasrTranscriptionModel.buildPartDataList(combinedPhrases, durationMs);
            }
            build:
            {
                // With no parts and no combined phrases, the block is left with data still null.
                if (partDataList.isEmpty()) {
                    if (combinedPhrases == null || combinedPhrases.isEmpty()) {
                        break build;
                    }
                    FileLogger.logDebug("RAASRModelImplMs",
                            "buildRAASRData fallback combinedPhrases size=" + combinedPhrases.size());
                    partDataList = RaasrTranscriptionModel.buildPartDataList(combinedPhrases, durationMs);
                    if (partDataList.isEmpty()) {
                        break build;
                    }
                }
                // The duration is raised to the latest part end, skipping null entries.
                for (RAASRData.RAASRPartData partData : partDataList) {
                    if (partData != null && partData.getEndTime() > durationMs) {
                        durationMs = partData.getEndTime();
                    }
                }
                // Parts are put in ascending order of the long value that StartTimeExtractor reads
                // from each.
                partDataList.sort(Comparator.comparingLong(new StartTimeExtractor()));
                FileLogger.logDebug("RAASRModelImplMs", "buildRAASRData sorted partDataList size=" + partDataList.size());
                for (int i = 0; i < partDataList.size(); i++) {
                    FileLogger.logDebug("RAASRModelImplMs",
                            StringUtils.builderOf(i, "buildRAASRData sorted partData[", "]=")
                                    .append(partDataList.get(i)).toString());
                }
                long audioDurationMs = 0L;
                // Only when no positive duration came from the response or the parts is the audio
                // file's metadata consulted.
                if (durationMs <= 0L) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(audioPath);
                        // Key 9 is the duration metadata key, returned in milliseconds as text or
                        // null.
                        String duration = retriever.extractMetadata(9);
                        if (!AppUtils.isBlank(duration)) {
                            audioDurationMs = Long.parseLong(duration);
                        }
                    } catch (Exception e) {
                        FileLogger.logError("RAASRModelImplMs", "getAudioDuration error: " + e.getMessage());
                    } finally {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            LogUtil.logException(e, new StringBuilder("release MediaMetadataRetriever error: "),
                                    "RAASRModelImplMs");
                        }
                    }
                    // When the metadata could not be read or parsed, the duration ends up 0.
                    durationMs = audioDurationMs;
                }
                // Each result gets a random UUID as its id, and its text is the joined text of the
                // parts as safeText gives it.
                data = new RAASRData(UUID.randomUUID().toString(), durationMs,
                        RaasrTranscriptionModel.safeText(partDataList), partDataList);
                data.setAudioFilePath(audioPath);
            }
        }
        // The flag is checked again because running may have been cleared while the result was
        // built. Clearing it first means a result or an error is delivered at most once here.
        if (((RaasrTranscriptionModel) dispatcher.secondary).running) {
            ((RaasrTranscriptionModel) dispatcher.secondary).running = false;
            // A result counts only when its text is non-blank; onData runs before onSuccess, and
            // either listener may be absent. A null or empty result instead reports the
            // record-too-short message through notifyError.
            if (data != null && !AppUtils.isBlank(data.getTextData())) {
                RtasrDataListener resultCallback = ((RaasrTranscriptionModel) dispatcher.secondary).resultListener;
                if (resultCallback != null) {
                    resultCallback.onData(data);
                }
                RecognitionListener statusCallback = ((RaasrTranscriptionModel) dispatcher.secondary).resultCallback;
                if (statusCallback != null) {
                    statusCallback.onSuccess();
                }
            } else {
                ((RaasrTranscriptionModel) dispatcher.secondary)
                        .notifyError(AppUtils.appContext.getString(R.string.ysai_record_too_short));
            }
        }
    }

    /**
     * Runs the job that taskType selects; every branch returns at its end, so exactly one job runs
     * per call and the result goes to callbacks, listeners or the UI thread rather than back to
     * the caller.
     */
    @Override
    public final void run() {
        // Shared by the three PDF export cases; it stays null when export throws, and null is what
        // the UI-thread runnable then receives.
        File pdfFile = null;
        switch (taskType) {
            // Queries an AI drawing task by the id in arg; the reply is handled asynchronously by
            // ChatImageBinding, which also receives the extra value and the task id.
            case 0: {
                AiDrawModelImpl model = (AiDrawModelImpl) target;
                String taskId = (String) arg;
                String extraValue = (String) extra;
                IflyAIDrawQueryRequest request = new IflyAIDrawQueryRequest(Key.getIflyAppId(true), taskId);
                ApiClient.getService().queryAiDraw(request)
                        .enqueue(new ChatImageBinding(model, extraValue, taskId, 9, false));
                return;
            }
            case 1: {
                FreeTalkModelImpl model = (FreeTalkModelImpl) target;
                String sourceLanguage = (String) arg;
                String content = (String) extra;
                String tag = "FreeTalkModelImplIf";
                // Each run builds a fresh ASR object on the model, replacing any earlier one, and
                // registers callbacks that carry the source language and content.
                model.asr = new ASR("mul_cn", "slm", "mandarin");
                model.asr.registerCallbacks(new FreeTalkAsrCallbacks(model, sourceLanguage, content));
                AudioAttributes audioAttrs = new AudioAttributes();
                model.asr.vgap(1000); // vad_gap 1秒
                model.asr.vadEos(60000); // vad_eos 60秒
                // A return code of 0 means the engine started; any other code is reported through
                // the model's event handler.
                int err = model.asr.start(audioAttrs, tag);
                LogUtil.logWithCode(err, "asr.arun ret:", tag);
                if (err == 0) {
                    System.currentTimeMillis();
                    ExecutorService executor = model.scheduler;
                    // An earlier scheduler still running is shut down first, so only one periodic
                    // task polls the model at a time.
                    if (executor != null && !executor.isShutdown()) {
                        model.scheduler.shutdown();
                    }

                    model.scheduler = Executors.newScheduledThreadPool(1);
                    // The stop-check task runs at once and then once a second after each run ends,
                    // until the scheduler is shut down.
                    model.scheduler.scheduleWithFixedDelay(new StopRecordingTask(model, 1), 0L, 1L, TimeUnit.SECONDS);
                    // The recording service is started so it keeps running and is also bound with
                    // BIND_AUTO_CREATE; recording starts here only if the model already reports a
                    // bound service with a reference set.
                    Intent serviceIntent = new Intent(model.context, AudioRecordService.class);
                    model.context.startService(serviceIntent);
                    model.context.bindService(serviceIntent, model.serviceConnection, 1);
                    if (model.serviceBound) {
                        AudioRecordService recordService = model.recordService;
                        if (recordService != null) {
                            recordService.startRecording();
                        }
                    }
                } else {
                    // On failure running is cleared before the error goes out, so the model does
                    // not stay marked as active.
                    model.running = false;
                    ErrorMsg errorMsg = new ErrorMsg(tag, err, LogUtil.appendValue(err, "run error:"));
                    FreeTalkEventHandler eventHandler = model.eventHandler;
                    if (eventHandler != null) {
                        eventHandler.handle(errorMsg);
                    }
                }
                return;
            }
            case 2: {
                FreeTalkModelImpl3 model = (FreeTalkModelImpl3) target;
                String sourceLanguage = (String) arg;
                String targetLanguage = (String) extra;
                String tag = "FreeTalkModelImplIfOversea";
                // Same start sequence as the case above, but with a different engine setup, a
                // listener carrying both languages, and the explicit audio format set just below.
                model.asr = new ASR("mq_cbm", "iat", "mandarin");
                model.asr.registerCallbacks(new FreeTalkAsrListener(model, sourceLanguage, targetLanguage));
                AudioAttributes audioAttrs = new AudioAttributes();
                // speex-wb 格式
                audioAttrs.setChannels(1);
                audioAttrs.setEncoding("speex-wb");
                audioAttrs.setSampleRate(16000);
                audioAttrs.setBitdepth(16);

                model.asr.vgap(1000); // vad_gap 1秒
                model.asr.vadEos(60000); // vad_eos 60秒
                int err = model.asr.start(audioAttrs, tag);
                LogUtil.logWithCode(err, "asr.arun ret:", tag);
                if (err == 0) {
                    System.currentTimeMillis();
                    ExecutorService executor = model.scheduler;
                    if (executor != null && !executor.isShutdown()) {
                        model.scheduler.shutdown();
                    }

                    model.scheduler = Executors.newScheduledThreadPool(1);
                    // The periodic task here is AsrStopTask; the scheduler reset and service start
                    // follow the same order as in the case above.
                    model.scheduler.scheduleWithFixedDelay(new AsrStopTask(model, 1), 0L, 1L, TimeUnit.SECONDS);
                    Intent serviceIntent = new Intent(model.context, AudioRecordService.class);
                    model.context.startService(serviceIntent);
                    model.context.bindService(serviceIntent, model.connection, 1);
                    if (model.bound) {
                        AudioRecordService recordService = model.recordService;
                        if (recordService != null) {
                            recordService.startRecording();
                        }
                    }
                } else {
                    model.running = false;
                    ErrorMsg errorMsg = new ErrorMsg(tag, 1, LogUtil.appendValue(err, "run error:"));
                    FreeTalkEventHandler eventHandler = model.eventHandler;
                    if (eventHandler != null) {
                        eventHandler.handle(errorMsg);
                    }
                }
                return;
            }
            case 3: {
                // Starts continuous recognition on the cloud speech service, with language
                // auto-detection over a small candidate list and audio pushed in from the
                // recording service.
                FreeTalkModel model = (FreeTalkModel) target;
                String sourceLanguage = (String) arg;
                String targetLanguage = (String) extra;

                try {
                    String key = Key.getAzureApiKey();
                    // A missing key is reported with code 5 and the job returns before any
                    // recognizer is built; running is left as it was.
                    if (TextUtils.isEmpty(key)) {
                        FileLogger.logError("FreeTalkModelImplMs", "Azure subscription key is empty");
                        ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplMs", 5, "Azure subscription key is empty");
                        FreeTalkEventHandler eventHandler = model.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.handle(errorMsg);
                        }
                        return;
                    }

                    model.speechConfig = SpeechConfig.fromSubscription(key, Key.getAzureRegion());
                    // Continuous mode lets the detected language change during the session instead
                    // of being fixed at its start.
                    model.speechConfig.setProperty(PropertyId.SpeechServiceConnection_LanguageIdMode, "Continuous");
                    // The push stream is the recognizer's only audio source, so audio reaches it
                    // only when something writes into this stream.
                    model.pushStream = AudioInputStream.createPushStream();
                    model.audioConfig = AudioConfig.fromStreamInput(model.pushStream);
                    List<String> candidateLocales = new ArrayList<>();
                    String primary = FreeTalkModel.resolveMsLanguage(sourceLanguage);
                    String secondary = FreeTalkModel.resolveMsLanguage(targetLanguage);

                    if (!TextUtils.isEmpty(primary)) {
                        candidateLocales.add(primary);
                    }
                    // The target language is added only when it differs from the source, so equal
                    // languages leave a single candidate.
                    if (!TextUtils.isEmpty(secondary) && !secondary.equals(primary)) {
                        candidateLocales.add(secondary);
                    }

                    // With fewer than two candidates, defaults from LanguageConstant are added,
                    // skipping duplicates, until the list holds four. For example one resolved
                    // language plus the first three new defaults makes four.
                    if (candidateLocales.size() < 2) {
                        FileLogger.logError("FreeTalkModelImplMs", "Candidate languages less than 2, adding default languages");
                        // 使用LanguageConstant中的语言列表
                        ArrayList<String> defaultLangs = LanguageConstant.getCandidateLanguagesList();
                        for (String language : defaultLangs) {
                            if (!candidateLocales.contains(language) && candidateLocales.size() < 4) {
                                candidateLocales.add(language);
                            }
                        }
                    }

                    FileLogger.logDebug("FreeTalkModelImplMs", "Using auto-detect with candidate languages: " + candidateLocales);
                    // Each event gets its own listener, kept on the model: FreeTalkEventHandler
                    // modes 0 to 3 for recognizing, recognized, canceled and session stopped, and
                    // SessionStartedHandler mode 2 for session started.
                    model.autoDetectConfig = AutoDetectSourceLanguageConfig.fromLanguages(candidateLocales);
                    model.recognizer = new SpeechRecognizer(model.speechConfig, model.autoDetectConfig, model.audioConfig);
                    model.recognizingListener = new app.speech2.FreeTalkEventHandler(model, 0);
                    model.recognizer.recognizing.addEventListener(model.recognizingListener);
                    model.recognizedListener = new app.speech2.FreeTalkEventHandler(model, 1);
                    model.recognizer.recognized.addEventListener(model.recognizedListener);
                    model.canceledListener = new app.speech2.FreeTalkEventHandler(model, 2);
                    model.recognizer.canceled.addEventListener(model.canceledListener);
                    model.ttsListener = new SessionStartedHandler(2);
                    model.recognizer.sessionStarted.addEventListener(model.ttsListener);
                    model.sessionListener = new app.speech2.FreeTalkEventHandler(model, 3);
                    model.recognizer.sessionStopped.addEventListener(model.sessionListener);
                    // get blocks this thread until recognition has started and rethrows a start
                    // failure, which the catch below reports.
                    model.recognizer.startContinuousRecognitionAsync().get();
                    // Running is set only after recognition has started, so an earlier failure
                    // leaves it false.
                    model.running = true;
                    FileLogger.logInfo("FreeTalkModelImplMs", "Continuous recognition started");
                    // Start audio recorder service
                    Context context = model.context;
                    Intent serviceIntent = new Intent(context, AudioRecordService.class);
                    context.startService(serviceIntent);
                    // The model's stopRunnable field serves as the service connection; recording
                    // starts here only if the service is already bound and its reference set.
                    context.bindService(serviceIntent, model.stopRunnable, 1);
                    if (model.serviceBound) {
                        AudioRecordService recordService = model.audioRecordService;
                        if (recordService != null) {
                            recordService.startRecording();
                        }
                    }
                } catch (Exception e) {
                    // Any exception during setup is logged, running is cleared and the message is
                    // reported with code 1.
                    LogUtil.logException(e, new StringBuilder("Error starting RTASR: "), "FreeTalkModelImplMs");
                    model.running = false;
                    ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplMs", 1, "Failed to start RTASR: " + e.getMessage());
                    FreeTalkEventHandler eventHandler = model.eventHandler;
                    if (eventHandler != null) {
                        eventHandler.handle(errorMsg);
                    }
                }
                return;
            }
            case 4: {
                // Copies the picked audio into the app's audio folder under the files directory,
                // then passes the copy's path and the label in arg to the model.
                RaasrFileModel model = (RaasrFileModel) target;
                Uri uri = (Uri) extra;
                String label = (String) arg;
                File copied = AppUtils.copyUriToFile(AppUtils.appContext, uri,
                        AppUtils.appContext.getFilesDir() + AppConstants.audioDirSuffix);
                if (copied != null && copied.exists()) {
                    model.onTextInput(copied.getAbsolutePath(), label);
                } else {
                    // A failed copy is only logged; the model is not told and its state stays
                    // unchanged.
                    FileLogger.logError("RAASRModelImplIf", "file is null");
                }

                return;
            }
            case 5: {
                // Same copy and hand-off as the case above, for a different model type; a failed
                // copy is again only logged.
                RaasrModelImpl model = (RaasrModelImpl) target;
                Uri uri = (Uri) extra;
                String label = (String) arg;
                File copied = AppUtils.copyUriToFile(AppUtils.appContext, uri,
                        AppUtils.appContext.getFilesDir() + AppConstants.audioDirSuffix);
                if (copied != null && copied.exists()) {
                    model.onTextInput(copied.getAbsolutePath(), label);
                } else {
                    FileLogger.logError("RAASRModelImplIf", "file is null");
                }

                return;
            }
            case 6: {
                RaasrTranscriptionModel model = (RaasrTranscriptionModel) target;
                Uri uri = (Uri) extra;
                String label = (String) arg;
                // Unlike the two cases above, the copy must also be non-empty before it is
                // submitted.
                File copied = AppUtils.copyUriToFile(AppUtils.appContext, uri,
                        AppUtils.appContext.getFilesDir() + AppConstants.audioDirSuffix);
                // An empty copied file is also rejected. Clearing running and reporting the
                // error keeps the model from waiting on a result that will never come.
                if (copied != null && copied.exists() && copied.length() > 0L) {
                    model.submitTranscription(copied, label);
                } else {
                    model.running = false;
                    model.notifyError(AppUtils.appContext.getString(R.string.ysai_audio_file_invalid));
                }

                return;
            }
            // Submits a File the caller already holds, with no copy and no checks on its existence
            // or size.
            case 7:
                ((RaasrTranscriptionModel) target).submitTranscription((File) extra, (String) arg);
                return;
            case 8:
                handleFastTranscriptionResult();
                return;
            case 9: {
                // Ends a finished playback: the engine is stopped, the end is reported with the
                // spoken text, and the next queued item is started.
                TtsCallbackHandler handler = (TtsCallbackHandler) target;
                TTS tts = (OnlineTTS) extra;
                String text = (String) arg;
                tts.stop();
                handler.owner.notifyPlayEnd(text);
                FileLogger.logDebug("TTSModelImpl", "TTS end normal");
                // busy is cleared before playNext is called.
                handler.owner.busy = false;
                handler.owner.playNext();
                return;
            }
            case 10: {
                SurfaceCallbackHolder holder = (SurfaceCallbackHolder) target;
                CameraCaptureSession session = (CameraCaptureSession) arg;
                Surface surface = (Surface) extra;
                // Passes the capture session and surface to the holder's callback on whatever
                // thread runs this task.
                holder.callback.onSurfacePrepared(session, surface);
                return;
            }
            case 11: {
                CameraPreviewHolder preview = (CameraPreviewHolder) target;
                CaptureConfig request = (CaptureConfig) arg;
                Dismissible releaseListener = (Dismissible) extra;
                // The state is reset before the new request is looked at.
                PreviewSurfaceState state = preview.surfaceState;
                state.reset();
                // The skip flag is consumed here, so only one request is declined; its release
                // completer still completes, with null.
                if (state.ignoreNextRequest) {
                    state.ignoreNextRequest = false;
                    request.declineSurface();
                    request.releaseCompleter.complete(null);
                } else {
                    // The request, its release listener and the resolution are stored, and
                    // surfaceProvided is cleared so a surface is handed over again.
                    state.request = request;
                    state.releaseListener = releaseListener;
                    Size resolution = request.resolution;
                    state.resolution = resolution;
                    state.surfaceProvided = false;
                    // When no surface can be provided yet, the view's holder is given the
                    // requested size, and the request waits for a new surface of that size.
                    if (!state.tryProvideSurface()) {
                        ViewLog.log("SurfaceViewImpl", "Wait for new Surface creation.");
                        state.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                return;
            }
            case 12: {
                RequestMonitor monitor = (RequestMonitor) target;
                TrackedRequest request = (TrackedRequest) arg;
                RequestListener listener = (RequestListener) extra;
                // Logs the finished request and drops its listener from the monitor's list; a
                // listener not in the list leaves it unchanged.
                Log.d("RequestMonitor", "RequestListener " + request + " done " + monitor);
                ((List) monitor.listeners).remove(listener);
                return;
            }
            case 13: {
                CallTransSummaryActivity activity = (CallTransSummaryActivity) target;
                String title = (String) arg;
                String content = (String) extra;
                // The file name carries the current time in milliseconds, so repeated exports do
                // not overwrite each other.
                try {
                    pdfFile = AppUtils.exportPdf(activity, title, content,
                            activity.getString(R.string.ysai_lyzj_import_watermark),
                            "summary_" + System.currentTimeMillis() + ".pdf");
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("exportPdf error "), "CallTransSummaryActivity");
                }
                // The result is posted to the UI thread in mode 8, with a null file when the
                // export failed.
                activity.runOnUiThread(new DispatchRunnable(activity, 8, pdfFile));
                return;
            }
            case 14: {
                CardRecordSummaryActivity activity = (CardRecordSummaryActivity) target;
                String title = (String) arg;
                String content = (String) extra;
                // Same export as the case above, for the card summary screen.
                try {
                    pdfFile = AppUtils.exportPdf(activity, title, content,
                            activity.getString(R.string.ysai_lyzj_import_watermark),
                            "summary_" + System.currentTimeMillis() + ".pdf");
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("exportPdf error "), "CardRecordSummaryActivity");
                }
                // Posted in mode 9, again with null on failure.
                activity.runOnUiThread(new DispatchRunnable(activity, 9, pdfFile));
                return;
            }
            case 15: {
                FeedbackActivity activity = (FeedbackActivity) target;
                String feedbackText = (String) arg;
                String contactInfo = (String) extra;
                // Bundles the feedback text and contact info with the activity, and hands them to
                // a log upload task run on the shared executor in mode 0.
                Dismissible action = new Dismissible(activity, feedbackText, contactInfo);
                TaskExecutor.execute(new LogUploadTask(activity, action, 0));
                return;
            }
            case 16: {
                BaseActivity activity = (HongEnWebActivity) target;
                // The method name is inserted into the script both as a property test and as the
                // call. The arguments are inserted verbatim between the parentheses, so they must
                // already be valid JavaScript argument text.
                String methodName = (String) arg;
                String arguments = (String) extra;
                // Calls the page's AidemoNativeAudio handler only if it exists
                ((AiWebBinding) activity.binding).webView
                        .evaluateJavascript(TextFormatter.newBuilder("window.AidemoNativeAudio && window.AidemoNativeAudio.",
                                methodName, " && window.AidemoNativeAudio.", methodName, "(")
                                .append(arguments).append(")").toString(), null);
                return;
            }
            case 17: {
                RecordSummaryActivity activity = (RecordSummaryActivity) target;
                String title = (String) arg;
                String content = (String) extra;
                // Same export as the two cases above, for the record summary screen.
                try {
                    pdfFile = AppUtils.exportPdf(activity, title, content,
                            activity.getString(R.string.ysai_lyzj_import_watermark),
                            "summary_" + System.currentTimeMillis() + ".pdf");
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("exportPdf error "), "RecordSummaryActivity");
                }
                // Posted in mode 16, with null on failure.
                activity.runOnUiThread(new DispatchRunnable(activity, 16, pdfFile));
                return;
            }
            default: {
                // Any other taskType sends event 1022 with payload 28 through the primary handler
                // of the controller state's registry, using a fresh token from that handler.
                ControllerState state = ((ControllerHolder) target).state;
                ChannelHandler handler = state.registry.primary;
                handler.send(handler.newToken(), 1022, new EventPayload(28));
                return;
            }
        }
    }
}
