/*
 * Wraps one of six tasks chosen by a around a single object b: a speech or translation recognition
 * whose result comes back through a one-element array, running a Runnable, trimming and possibly
 * rebuilding a session holder under its lock, or serializing the payload of a provider or core
 * request to JSON.
 */
package com.microsoft.cognitiveservices.speech;

import async.TaskRunnable;
import app.task2.TaskRunnable2;

import core.CoreRequest;

import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.Callable;

import provider.ProviderRequest;

public final class h implements Callable {
    public final int a;
    public final Object b;

    public h(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.a) {
            case 0:
                // The one-element array is a holder handed to the action; call() returns whatever
                // it holds once doAsyncRecognitionAction returns, or null if nothing was stored.
                SpeechRecognitionResult[] speechRecognitionResultArr = new SpeechRecognitionResult[1];
                TaskRunnable2 recognitionAction = new TaskRunnable2(12, this, speechRecognitionResultArr, false);
                ((SpeechRecognizer) this.b).doAsyncRecognitionAction(recognitionAction);
                return speechRecognitionResultArr[0];
            case 1:
                ((Runnable) this.b).run();
                return null;
            case 2:
                session.SessionHolder holder = (session.SessionHolder) this.b;
                // The lock on the holder keeps the output check, trim, rebuild and counter reset
                // together, so other code synchronized on the same holder cannot run in between;
                // with a null output nothing happens.
                synchronized (holder) {
                    session.SessionHolder holder2 = (session.SessionHolder) this.b;
                    if (holder2.output != null) {
                        holder2.trim();
                        if (((session.SessionHolder) this.b).needsRebuild()) {
                            ((session.SessionHolder) this.b).rebuild();
                            ((session.SessionHolder) this.b).operationCount = 0;
                        }
                    }
                }
                return null;
            case 3:
                TranslationRecognitionResult[] translationRecognitionResultArr = new TranslationRecognitionResult[1];
                TaskRunnable translationAction = new TaskRunnable(this, 8, translationRecognitionResultArr);
                Set recognizers = TranslationRecognizer.f;
                ((TranslationRecognizer) this.b).doAsyncRecognitionAction(translationAction);
                return translationRecognitionResultArr[0];
            case 4:
                ProviderRequest providerRequest = (ProviderRequest) this.b;
                // getClass() throws NullPointerException for a null request before serialize is
                // reached.
                providerRequest.getClass();
                return json.JsonSerializers.json.serialize(providerRequest.payload);
            default:
                CoreRequest coreRequest = (CoreRequest) this.b;
                coreRequest.getClass();
                return json.JsonSerializers.json.serialize(coreRequest.payload);
        }
    }
}
