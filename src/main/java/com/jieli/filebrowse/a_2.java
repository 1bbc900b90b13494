/*
 * Runs one of two tasks chosen by kind. Kind 2 starts a speech session, writing the recogniser,
 * the audio stream and the event handlers into fields of the shared RtasrModelImpl2; any other
 * kind finishes the auth proxy screen. The first constructor sets kind 0 with no model, and the
 * second leaves the activity and intent null, so each path reads only the fields its own
 * constructor filled. The session start blocks until the speech service confirms it has started;
 * only then does it mark the model running and start its timer and recording service.
 */
package com.jieli.filebrowse;

import android.content.Intent;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.AuthProxyActivity;

import app.logging.LogUtil;
import app.speech2.RtasrModelImpl2;
import app.speech2.SessionStartedHandler;
import app.speech2.TranscriptionEventHandler;
import app.util3.FileLogger;

/**
 * Two tasks of the app's own code under this package name. Kind 0, the auth proxy screen's granted
 * action: the target screen opens when one was given, a waiting callback is answered true, and the
 * proxy closes. Kind 2, a real-time transcription session's start on RtasrModelImpl2's executor:
 * the Azure recognizer (or, with speaker roles, the conversation transcriber) is built on a push
 * stream in the source language, its events go to the model's handlers, and once it listens the
 * timer and the recording service start.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final AuthProxyActivity activity;
    /**
     * For kind 0 this says whether a caller waits on a result. The second constructor stores its
     * translateEnabled argument here, which startSession only logs.
     */
    public final boolean hasCallback;
    public final Intent targetIntent;
    public final RtasrModelImpl2 model;
    public final String sourceLanguage;

    public a_2(AuthProxyActivity activity, boolean hasCallback, Intent targetIntent) {
        this.kind = 0;
        this.activity = activity;
        this.hasCallback = hasCallback;
        this.targetIntent = targetIntent;
        this.model = null;
        this.sourceLanguage = null;
    }

    public a_2(int kind, RtasrModelImpl2 model, String sourceLanguage, boolean translateEnabled) {
        this.kind = kind;
        this.model = model;
        this.sourceLanguage = sourceLanguage;
        this.hasCallback = translateEnabled;
        this.activity = null;
        this.targetIntent = null;
    }

    @Override
    public void run() {
        if (kind == 2) {
            startSession();
            return;
        }
        if (targetIntent != null) {
            activity.startActivity(targetIntent);
        }
        if (hasCallback) {
            AuthProxyActivity.finishWithResult(activity, true);
        } else {
            activity.finish();
        }
    }

    private void startSession() {
        RtasrModelImpl2 m = model;
        String key = Key.getAzureApiKey();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing key fails with
        // code 5 before any SDK object is built. With no final_callback set, the failure is only
        // logged.
        if (TextUtils.isEmpty(key)) {
            FileLogger.logError("RTASRModelImplMs", "Azure subscription key is empty");
            m.running = false;
            if (m.final_callback != null) {
                m.final_callback.onResult(new ErrorMsg("RTASRModelImplMs", 5, "Azure subscription key is empty"));
            }
            return;
        }
        try {
            m.speechConfig = SpeechConfig.fromSubscription(key, Key.getAzureRegion());
            // A null locale leaves the recognition language unset on the config.
            String locale = RtasrModelImpl2.resolveLanguage(sourceLanguage);
            if (locale != null) {
                m.speechConfig.setSpeechRecognitionLanguage(locale);
            }
            // The push stream is stored on the model, and audio reaches the recogniser only
            // through writes to it.
            m.audioStream = AudioInputStream.createPushStream();
            m.audioConfig = AudioConfig.fromStreamInput(m.audioStream);
            // Only one of the two objects is built per session: speakerRoleEnabled selects the
            // conversation transcriber, otherwise the continuous recogniser is used. Each handler
            // is kept in a model field as it is registered.
            if (m.speakerRoleEnabled) {
                ConversationTranscriber transcriber = new ConversationTranscriber(m.speechConfig, m.audioConfig);
                m.conversationTranscriber = transcriber;
                transcriber.transcribing.addEventListener(m.startCallback = new TranscriptionEventHandler(m, 1));
                transcriber.transcribed.addEventListener(m.finishCallback = new TranscriptionEventHandler(m, 2));
                transcriber.canceled.addEventListener(m.recordStateTask = new TranscriptionEventHandler(m, 3));
                transcriber.sessionStarted.addEventListener(m.stopTask = new TranscriptionEventHandler(m, 4));
                transcriber.sessionStopped.addEventListener(m.errorTask = new TranscriptionEventHandler(m, 5));
                // get() blocks this executor thread until the start completes, and a failed start
                // surfaces as an exception caught below.
                transcriber.startTranscribingAsync().get();
            } else {
                SpeechRecognizer recognizer = new SpeechRecognizer(m.speechConfig, m.audioConfig);
                m.speechRecognizer = recognizer;
                recognizer.recognizing.addEventListener(m.timeoutTask = new TranscriptionEventHandler(m, 6));
                recognizer.recognized.addEventListener(m.serviceTask = new TranscriptionEventHandler(m, 7));
                recognizer.canceled.addEventListener(m.bindTask = new TranscriptionEventHandler(m, 8));
                recognizer.sessionStarted.addEventListener(m.translator = new SessionStartedHandler(3));
                recognizer.sessionStopped.addEventListener(m.resultTask = new TranscriptionEventHandler(m, 0));
                recognizer.startContinuousRecognitionAsync().get();
            }
            // This runs only after the start has returned, so running, the start time, the timer
            // and the record service all follow a live session.
            m.running = true;
            m.startTime = System.currentTimeMillis();
            m.scheduleTimer();
            m.startRecordService();
            FileLogger.logDebug("RTASRModelImplMs", "Recognition started, translate " + hasCallback);
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("Start recognition error: "), "RTASRModelImplMs");
            m.running = false;
            if (m.final_callback != null) {
                m.final_callback.onResult(new ErrorMsg("RTASRModelImplMs", 6, e.getMessage()));
            }
        }
    }
}
